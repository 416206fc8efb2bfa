/*
 * Service layer for organization records: it turns rows from OrgInfoDao into OrgVO lists, id/text
 * maps and TreeNodeVO trees for display, and writes new or changed organizations back through the
 * same DAO. Read methods that take an AuthorizationParam first ask AuthorizationService for an HQL
 * permission fragment or a data-range list and hand it to the DAO, so filtering happens inside the
 * query. Add and modify first check the target code with isAuthorizationData, then stamp the
 * current user and a seconds-precision time before writing. The three collaborators arrive through
 * setters and must be set before any method runs.
 */
package com.briverex.service.impl;

import com.briverex.dao.OrgInfoDao;
import com.briverex.dao.PropertyCodeDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.BaseVO;
import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.pojo.OrgType;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.OrgVO;
import com.briverex.model.vo.TreeNodeVO;
import com.briverex.service.AuthorizationService;
import com.briverex.service.OrgInfoService;
import com.briverex.util.StringUtil;
import com.briverex.util.UserUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

public class OrgInfoServiceImpl implements OrgInfoService {
	
	/**
	 * All organization reads and writes in this class go through this DAO.
	 */
	private OrgInfoDao orgInfoDao;

	/**
	 * Supplies HQL permission fragments, displayable data-range lists and per-code permission
	 * checks.
	 */
	private AuthorizationService authorizationService;
	
	/**
	 * Read only by findLevelByCode, to turn a stored level property into its custom code.
	 */
	private PropertyCodeDao propertyCodeDao;
	
	/**
	 * Returns the same field that setPropertyCodeDao fills.
	 */
	public PropertyCodeDao getPropertyDao() {
		return propertyCodeDao;
	}
	public void setPropertyCodeDao(PropertyCodeDao propertyCodeDao) {
		this.propertyCodeDao = propertyCodeDao;
	}
	public AuthorizationService getAuthorizationService() {
		return authorizationService;
	}
	public void setAuthorizationService(AuthorizationService authorizationService) {
		this.authorizationService = authorizationService;
	}

	/**
	 * Lists the organizations under porgCode for one type, limited by the caller's HQL permission
	 * fragment, with baseVO passed through to the DAO unchanged.
	 */
	@Override
	public List<OrgVO> findOrgCode(String orgType, String porgCode,AuthorizationParam authorizationParam,BaseVO baseVO) {
		String authorization = authorizationService.findAuthorizationCompleteHQL(authorizationParam);
		List<OrgVO> orgVOList = new ArrayList<OrgVO>();
		// A null or empty parent is treated as the top level, so passing "" returns the same rows
		// as passing "ROOT".
		if(porgCode==null || "".equals(porgCode)){
			porgCode = "ROOT";
		}
		List<OrgInfo> list = orgInfoDao.findOrgCode(orgType, porgCode,authorization,baseVO);
		if(list!=null && list.size()>0){
			for(OrgInfo orgInfo : list){
				OrgVO orgVO = new OrgVO();
				orgVO.setId(orgInfo.getId());
				orgVO.setOrgName(orgInfo.getOrgName());
				orgVO.setOrgShortName(orgInfo.getOrgShortName());
				orgVO.setOrgCode(orgInfo.getOrgCode());
				orgVO.setSeqNo(orgInfo.getSeqNo());
				// State N or U and level codes 0 to 4 become display labels; any other value
				// leaves that field unset, so the VO holds null rather than the raw code.
				if("N".equals(orgInfo.getState())){
					orgVO.setState("启用");
				}
				if("U".equals(orgInfo.getState())){
					orgVO.setState("停用");
				}
				if("1".equals(orgInfo.getOrgLevel())){
					orgVO.setOrgLevel("单位");
				}
				if("2".equals(orgInfo.getOrgLevel())){
					orgVO.setOrgLevel("一级部门");
				}
				if("3".equals(orgInfo.getOrgLevel())){
					orgVO.setOrgLevel("二级部门");
				}
				if("0".equals(orgInfo.getOrgLevel())){
					orgVO.setOrgLevel("虚拟部门");
				}
				if("4".equals(orgInfo.getOrgLevel())){
					orgVO.setOrgLevel("其他");
				}
				orgVOList.add(orgVO);
			}
		    // Both returns give the same list, which is empty when the DAO returns null or no
		    // rows.
		    return orgVOList;
		}
		return orgVOList;
		
	}
	/**
	 * Same row-to-VO mapping as the parent-based overload, but the DAO receives the whole
	 * AuthorizationParam plus the HQL fragment, with no parent code or baseVO.
	 */
	@Override
	public List<OrgVO> findOrgCode(String orgType,
			AuthorizationParam authorizationParam) {
		String authorization = authorizationService.findAuthorizationCompleteHQL(authorizationParam);
		List<OrgVO> orgVOList = new ArrayList<OrgVO>();
		List<OrgInfo> list = orgInfoDao.findOrgCode(orgType, authorizationParam,authorization);
		if(list!=null && list.size()>0){
			for(OrgInfo orgInfo : list){
				OrgVO orgVO = new OrgVO();
				orgVO.setId(orgInfo.getId());
				orgVO.setOrgName(orgInfo.getOrgName());
				orgVO.setOrgShortName(orgInfo.getOrgShortName());
				orgVO.setOrgCode(orgInfo.getOrgCode());
				orgVO.setSeqNo(orgInfo.getSeqNo());
				if("N".equals(orgInfo.getState())){
					orgVO.setState("启用");
				}
				if("U".equals(orgInfo.getState())){
					orgVO.setState("停用");
				}
				if("1".equals(orgInfo.getOrgLevel())){
					orgVO.setOrgLevel("单位");
				}
				if("2".equals(orgInfo.getOrgLevel())){
					orgVO.setOrgLevel("一级部门");
				}
				if("3".equals(orgInfo.getOrgLevel())){
					orgVO.setOrgLevel("二级部门");
				}
				if("0".equals(orgInfo.getOrgLevel())){
					orgVO.setOrgLevel("虚拟部门");
				}
				if("4".equals(orgInfo.getOrgLevel())){
					orgVO.setOrgLevel("其他");
				}
				orgVOList.add(orgVO);
			}
		    return orgVOList;
		}
		return orgVOList;
		
	}
	/**
	 * Lists units in the caller's data range, copying only id, code, names and levelProperty;
	 * state and level stay unset.
	 */
	@Override
	public List<OrgVO> findUnitOrgCode(AuthorizationParam authorizationParam) throws UnCheckedException {
		// 加入数据范围权限 controller组合权限
		String authorityHql = authorizationService.findAuthorizationCompleteHQL(authorizationParam);
		List<OrgInfo> list = orgInfoDao.fintUnitOrg(authorityHql);
		List<OrgVO> listVO = new ArrayList<OrgVO>();
		if(list!=null && list.size()>0){
			for(OrgInfo org : list){
				OrgVO vo = new OrgVO();
				vo.setId(org.getId());
				vo.setOrgCode(org.getOrgCode());
				vo.setOrgName(org.getOrgName());
				vo.setOrgShortName(org.getOrgShortName());
				vo.setLevelProperty(org.getLevelProperty());
				listVO.add(vo);
			}
			return listVO;
		}else{
			return listVO;
		}
		
	}

	/**
	 * Same unit query as findUnitOrgCode, shaped by creatHashMap so that "id" holds the
	 * organization code, not the database id, and "text" holds the name.
	 */
	@Override
	public List<Map<String, String>> findMapUnitOrgCode(AuthorizationParam authorizationParam) throws UnCheckedException {
		// 加入数据范围权限 controller组合权限
		String authorityHql = authorizationService.findAuthorizationCompleteHQL(authorizationParam);
		List<OrgInfo> list = orgInfoDao.fintUnitOrg(authorityHql);
		List<Map<String, String>> l = new ArrayList<Map<String,String>>();
		if(list!=null && list.size()>0){
			for(OrgInfo org : list){
				l.add(creatHashMap(org.getOrgCode(),org.getOrgName()));
			}
			return l;
		}else{
			return l;
		}
	}
	
	/**
	 * Builds a nested tree under unitCode from one flat DAO result. The first loop makes one open
	 * node per row and stores its code and parent code in attributes; the second links children to
	 * parents by comparing every pair, then keeps only nodes whose code equals unitCode as roots.
	 * Example: rows U1, D1 (parent U1), D2 (parent D1) with unitCode U1 give [U1], with D1 under
	 * U1 and D2 under D1. Rows not reachable from unitCode are dropped, and the result is empty if
	 * unitCode is not among the rows.
	 */
	@Override
	public List<TreeNodeVO> findOrgTreeOfUnit(String orgType, String unitCode){
		List<TreeNodeVO> tree = new ArrayList<TreeNodeVO>();
		List<OrgInfo> list = orgInfoDao.findOrgOfUnit(orgType, unitCode);
		if(list!=null && !list.isEmpty()){
			List<TreeNodeVO> temp = new ArrayList<TreeNodeVO>();
			for(OrgInfo org:list){
				TreeNodeVO vo = new TreeNodeVO();
				vo.setId(org.getId()+"");
				vo.setText(org.getOrgName());
				vo.setState("open");
				// getState() must not be null here or equals throws; states other than N and U get
				// no icon.
				if(org.getState().equals("N")){
					vo.setIconCls("icon-normal");
				}else if(org.getState().equals("U")){
					vo.setIconCls("icon-unnormal");
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("orgType", orgType);
				map.put("orgLevel", org.getOrgLevel());
				map.put("state",org.getState());
				map.put("code", org.getOrgCode());
				map.put("pCode", org.getPorgCode());
				vo.setAttributes(map);
				temp.add(vo);
			}
			// Children are linked by reference, so attaching D2 to D1 also shows up under U1 once
			// D1 is attached there, whatever order the rows come in.
			for(TreeNodeVO node : temp){
				String code = (String) node.getAttributes().get("code");
				for(TreeNodeVO child:temp ){
					String pCode = (String) child.getAttributes().get("pCode");
					if(pCode!=null&&code!=null && pCode.equals(code)){
						node.getChildren().add(child);
					}
				}
				// If several rows carry unitCode, each becomes a separate root.
				if(code!=null&&code.equals(unitCode)){
					tree.add(node);
				}
			}
			return tree;
		}else{
			return tree;
		}
	}
	/**
	 * Same tree building as findOrgTreeOfUnit, except each node id is the organization code
	 * instead of the database id.
	 */
	@Override
	public List<TreeNodeVO> getOrgTreeOfUnit(String orgType, String unitCode){
		List<TreeNodeVO> tree = new ArrayList<TreeNodeVO>();
		List<OrgInfo> list = orgInfoDao.findOrgOfUnit(orgType, unitCode);
		if(list!=null && !list.isEmpty()){
			List<TreeNodeVO> temp = new ArrayList<TreeNodeVO>();
			for(OrgInfo org:list){
				TreeNodeVO vo = new TreeNodeVO();
				// Concatenating with "" turns a null code into the text "null" rather than
				// throwing.
				vo.setId(org.getOrgCode()+"");
				vo.setText(org.getOrgName());
				vo.setState("open");
				if(org.getState().equals("N")){
					vo.setIconCls("icon-normal");
				}else if(org.getState().equals("U")){
					vo.setIconCls("icon-unnormal");
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("orgType", orgType);
				map.put("orgLevel", org.getOrgLevel());
				map.put("state",org.getState());
				map.put("code", org.getOrgCode());
				map.put("pCode", org.getPorgCode());
				vo.setAttributes(map);
				temp.add(vo);
			}
			for(TreeNodeVO node : temp){
				String code = (String) node.getAttributes().get("code");
				for(TreeNodeVO child:temp ){
					String pCode = (String) child.getAttributes().get("pCode");
					if(pCode!=null&&code!=null && pCode.equals(code)){
						node.getChildren().add(child);
					}
				}
				if(code!=null&&code.equals(unitCode)){
					tree.add(node);
				}
			}
			return tree;
		}else{
			return tree;
		}
	}
	/**
	 * Returns one flat level, with no child linking and no parent code in attributes; each node's
	 * open or closed state comes from the row's treeState.
	 */
	@Override
	public List<TreeNodeVO> findOrgTreeByLevel(String orgType, String orgCode,String unitCode){
		List<TreeNodeVO> tree = new ArrayList<TreeNodeVO>();
		/*
		 * orgCode为部分根节点，如果orgCode为空，
		 * 则根节点为unitCode
		 */
		List<OrgInfo> list = orgInfoDao.findOrgByLevel(orgType, orgCode, unitCode);
		if(list!=null && !list.isEmpty()){
			for(OrgInfo org:list){
				TreeNodeVO vo = new TreeNodeVO();
				vo.setId(org.getId()+"");
				vo.setText(org.getOrgName());
				vo.setState(org.getTreeState());
				if(org.getState().equals("N")){
					vo.setIconCls("icon-normal");
				}else if(org.getState().equals("U")){
					vo.setIconCls("icon-unnormal");
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("orgType", orgType);
				map.put("orgLevel", org.getOrgLevel());
				map.put("state",org.getState());
				map.put("code", org.getOrgCode());
				vo.setAttributes(map);
				tree.add(vo);
			}
			return tree;
		}else{
			return tree;
		}
	}
	/**
	 * Returns one level of nodes under pOrgCode, limited to the data range the caller may see.
	 */
	@Override
	public List<TreeNodeVO> findOrgCodeTree(String orgType, AuthorizationParam authorizationParam, String pOrgCode) {
		List<?> authorityList = authorizationService.findAuthorizationDataRangeForShow(authorizationParam);
		// No data range gives null, not an empty list, so callers must check for null; an empty
		// DAO result still gives an empty list.
		if(authorityList==null||authorityList.size()==0){
			return null;
		}
		List<OrgInfo> list = orgInfoDao.findOrgCode(orgType, pOrgCode,authorityList);
		
		List<TreeNodeVO> orgVOList = new ArrayList<TreeNodeVO>();
		if(list!=null && list.size()>0){
			for(OrgInfo org:list){
				TreeNodeVO vo = new TreeNodeVO();
				vo.setId(org.getId()+"");
				vo.setText(org.getOrgName());
				vo.setState(org.getTreeState());
				if(org.getState().equals("N")){
					vo.setIconCls("icon-normal");
				}else if(org.getState().equals("U")){
					vo.setIconCls("icon-unnormal");
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("orgType", orgType);
				map.put("orgLevel", org.getOrgLevel());
				map.put("state",org.getState());
				map.put("code", org.getOrgCode());
				vo.setAttributes(map);
				orgVOList.add(vo);
			}
			return orgVOList;
		}
		return orgVOList;
	}
	
	/**
	 * Produces one closed top-level node per organization type, whose attributes carry code "ROOT"
	 * and the type so a client can request the first real level with them; the level key here is
	 * spelled "orglevel", unlike "orgLevel" on other nodes.
	 */
	@Override
	public List<TreeNodeVO> findOrgType() throws UnCheckedException {
		List<OrgType> list = orgInfoDao.findOrgType();
		List<TreeNodeVO> listVO = new ArrayList<TreeNodeVO>();
		if(list!=null && list.size()>0){
			for(OrgType org:list){
				TreeNodeVO vo = new TreeNodeVO();
				Map<String, Object> map = new HashMap<String,Object>();
				map.put("orglevel", "ROOT");
				map.put("orgType", org.getOrgtype());
				map.put("code","ROOT");
				vo.setAttributes(map);
				vo.setId(org.getId()+"");
				vo.setText(org.getTypename());
				vo.setState("closed");
				listVO.add(vo);
			}
			return listVO;
		}else{
			return listVO;
		}
	}
	@Override
	public int addOrgCode(OrgVO vo, AuthorizationParam authorizationParam) throws UnCheckedException, ParseException {
		
		// Permission is checked on the parent code because the new row does not exist yet; when
		// denied, nothing is written and 1 is returned.
		if(authorizationService.isAuthorizationData(vo.getPorgCode(), authorizationParam)){
			String levelCode = orgInfoDao.findMaxLevelByPCode(vo.getPorgCode(),vo.getOrgType());
			// The first child under a parent gets level code "0001".
			if(levelCode == null || "".equals(levelCode)){
				vo.setLevelCode("0001");
			}else{
				String tem = "";
				String lStr="";
				String rStr="";
				// A four-character maximum is incremented as a number and padded back, e.g. "0007"
				// becomes 7+1=8 and then "0008".
				if(levelCode.length()==4){	
					tem=String.valueOf(Integer.parseInt(levelCode)+1);
					vo.setLevelCode(StringUtil.padLeft(tem, 4, '0'));
				}else{
					// For longer codes the trailing part is taken as lStr and the leading part as
					// rStr; lStr is incremented and padded to four digits, then appended to rStr.
					// Non-numeric text makes parseInt throw NumberFormatException.
					lStr=StringUtil.subString(levelCode, levelCode.length()-3, levelCode.length());
					rStr=StringUtil.subString(levelCode, 1,levelCode.length()-4);
					tem=String.valueOf(Integer.parseInt(lStr)+1);			
					vo.setLevelCode(rStr+StringUtil.padLeft(tem, 4, '0'));
				}
				
			}
			// A seqNo of 0 skips the DAO's sequence-number update; any other value runs it before
			// the row is inserted.
			if(vo.getSeqNo() != 0){
				orgInfoDao.updateOrgSeqNo(vo);
			}
			// A blank code is generated from the type's largest code plus one, padded to ten
			// digits and prefixed with the type: largest "0000000041" with type "D" gives
			// "D0000000042". If the largest code is missing or not ten characters long, the code
			// stays blank; values above 2147483647 make parseInt throw.
			if(vo.getOrgCode() == null || "".equals(vo.getOrgCode())){
				String code = orgInfoDao.findMaxOrgCode(vo.getOrgType());
				if(code!=null && !"".equals(code)&&code.length()==10){
					String temCode=String.valueOf(Integer.parseInt(code)+1);
					String lIemCode = StringUtil.padLeft(temCode, 10, '0');
					vo.setOrgCode(vo.getOrgType()+lIemCode);
				}
			}
			
			// Formatting and parsing back drops the milliseconds, so the stored time is exact to
			// the second.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date curDate = new Date();
			vo.setCreatedDate(sdf.parse(sdf.format(curDate)));
			vo.setCreator(UserUtil.getCurrentUser().getUserName());
			int addResult = orgInfoDao.addOrgCode(vo);
			// Only when the DAO returns 0 and the parent is a real node rather than "ROOT" is the
			// parent's treeState set to closed, which the treeState-based tree methods then show.
			if(addResult == 0&&vo.getPorgCode()!=null&&!vo.getPorgCode().trim().equals("ROOT")){
				orgInfoDao.modifyOrgTreestateToClosed(vo.getPorgCode());
			}
			return addResult;
		}
		// A denied add also returns 1, so the return value alone cannot tell a denial from a DAO
		// result of 1.
		return 1;
	}
	/**
	 * Checks permission on the organization's own code, stamps the modifier and time, runs the
	 * seqNo update when seqNo is not 0, then returns the DAO's result; a denied call returns 1.
	 */
	@Override
	public int modifyOrgCode(OrgVO orgVO, AuthorizationParam authorizationParam) throws UnCheckedException, ParseException {
		//判断CODE参数
		if(authorizationService.isAuthorizationData(orgVO.getOrgCode(), authorizationParam)){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date curDate = new Date();
			orgVO.setModifierDate(sdf.parse(sdf.format(curDate)));
			orgVO.setModifier(UserUtil.getCurrentUser().getUserName());
			if(orgVO.getSeqNo() != 0){
				orgInfoDao.updateOrgSeqNo(orgVO);
			}
			return orgInfoDao.modifyOrgCode(orgVO);
		}
		return 1;
	}
	/**
	 * Hands the whole array to the DAO in one call.
	 */
	@Override
	public void deleteOrgCode(String[] orgCodes) {
		orgInfoDao.deleteOrgCode(orgCodes);
	}

	@Override
	public boolean modifyOrgState(String[] orgCode, String state) throws UnCheckedException {
		return orgInfoDao.modifyOrgState(orgCode, state);
	}
	
	private Map<String, String> creatHashMap(String id,String text){
		Map<String, String> map = new HashMap<String,String>();
		map.put("id", id);
		map.put("text", text);
		return map;
	}

	@Override
	public String findLevelByCode(String orgCode) throws UnCheckedException {
		// The level property is looked up twice with the same code; the first call only tests for
		// null, which makes the method return null.
		if (orgInfoDao.findOrgLevelByCode(orgCode)!=null) {
			String levelProperty = orgInfoDao.findOrgLevelByCode(orgCode);
			return propertyCodeDao.getCustomCodeByCode(levelProperty);
		}else {
			return null;
		}
	}
	@Override
	public OrgVO findOrgInfoByCode(String code) throws UnCheckedException {
		if (code!=null&&!code.trim().equals("")) {
			OrgInfo po = orgInfoDao.findOrgInfoByCode(code);
			if (po!=null) {
				OrgVO vo  = new OrgVO();
				BeanUtils.copyProperties(po, vo);
				return vo;
			}else {
				return null;
			}
		}else {
			return null;
		}
	}
	@Override
	public List<OrgVO> findOrgInfoByPcode(String pcode) throws UnCheckedException {
		// A null or blank parent code returns null rather than an empty list.
		if (pcode!=null&&!pcode.trim().equals("")) {
			return orgInfoDao.findOrgInfoByPcode(pcode);
		}else {
			return null;
		}
	}
	
	public OrgInfoDao getOrgInfoDao() {
		return orgInfoDao;
	}

	public void setOrgInfoDao(OrgInfoDao orgInfoDao) {
		this.orgInfoDao = orgInfoDao;
	}
	/**
	 * The lookups from here to the end pass their argument straight to the DAO, with no blank
	 * check or mapping.
	 */
	@Override
	public String findPreOrgCode(String orgCode) throws UnCheckedException {
		return orgInfoDao.findPreOrgCode(orgCode);
	}
	@Override
	public String findUnitCodeByUser(String staffCode) {
		return orgInfoDao.findUnitByStaffCode(staffCode);
		
	}
	@Override
	public String findNameByCode(String orgCode) throws UnCheckedException {
		return orgInfoDao.findOrgNameByCode(orgCode);
	}
	@Override
	public String findOrgByDept(String deptcode) throws UnCheckedException {
		return orgInfoDao.findOrgByDept(deptcode);
	}
}
