/*
 * Serves property codes and their types: it turns DAO rows into tree nodes, lists and paged
 * results, and checks unit-level authorization before inserts, edits and status changes. Many read
 * paths first ask authorizationService which units the current user may see under a menu code.
 * Some also add the unit found from the user's department. They then render the units as a string
 * or list that propertyCodeDao uses as a filter, and the string format differs from method to
 * method. addPropertyCode, modifyPropertyCode and modifyPropertyCodeStatus check
 * isAuthorizationData for the affected unit before stamping the current user and time and calling
 * the DAO. The DAOs and services are injected through setters and must be set before use, and the
 * current user always comes from UserUtil.getCurrentUser().
 */
package com.briverex.service.impl;

import com.briverex.dao.PropertyCodeDao;
import com.briverex.dao.PropertyTypeDao;
import com.briverex.dao.UserInfoDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.PropertyCode;
import com.briverex.model.pojo.PropertyType;
import com.briverex.model.pojo.user.UserInfo;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.PropertyCodeVO;
import com.briverex.model.vo.PropertyTypeVO;
import com.briverex.model.vo.SessionUser;
import com.briverex.model.vo.TreeNodeVO;
import com.briverex.service.AuthorizationService;
import com.briverex.service.OrgInfoService;
import com.briverex.service.PropertyService;
import com.briverex.util.StringUtil;
import com.briverex.util.UserUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PropertyServiceImpl implements PropertyService {

	private PropertyCodeDao propertyCodeDao;
	
	private PropertyTypeDao propertyTypeDao;

	private UserInfoDao userInfoDao;

	private OrgInfoService orgInfoService;
	
	/**
	 * Supplies both the list of units a user may see for a menu code (findAuthorizationUnit) and
	 * the per-unit permission check (isAuthorizationData) used before writes.
	 */
	private AuthorizationService authorizationService;

	public AuthorizationService getAuthorizationService() {
		return authorizationService;
	}

	public void setAuthorizationService(AuthorizationService authorizationService) {
		this.authorizationService = authorizationService;
	}

	public PropertyCodeDao getPropertyCodeDao() {
		return propertyCodeDao;
	}

	public void setPropertyCodeDao(PropertyCodeDao propertyCodeDao) {
		this.propertyCodeDao = propertyCodeDao;
	}

	public PropertyTypeDao getPropertyTypeDao() {
		return propertyTypeDao;
	}

	public void setPropertyTypeDao(PropertyTypeDao propertyTypeDao) {
		this.propertyTypeDao = propertyTypeDao;
	}

	public UserInfoDao getUserInfoDao() {
		return userInfoDao;
	}

	public void setUserInfoDao(UserInfoDao userInfoDao) {
		this.userInfoDao = userInfoDao;
	}

	/**
	 * Returns one level of children under pCode as lazily loaded tree nodes, each keeping its
	 * stored tree state and carrying typeCode and levelCode attributes. Returns null, not an empty
	 * list, when typeCode is blank, when the user has no authorized unit for menuCode, or when the
	 * DAO returns null.
	 */
	@Override
	public List<TreeNodeVO> getPropertyNodeByType(String pCode,String typeCode,String menuCode) {
		List<TreeNodeVO> list = null;
		if (typeCode == null || "".equals(typeCode.trim())) {
			return list;
		}
		String unitCode = "";
		AuthorizationParam authorizationParam = new AuthorizationParam();
		authorizationParam.setUserId(UserUtil.getCurrentUser().getUserName());
		authorizationParam.setMenuCode(menuCode);
		List<Object> orgList = authorizationService.findAuthorizationUnit(authorizationParam);
		if(orgList == null || orgList.size() <= 0){
			return list;
		}
		// Builds quoted, comma-separated units with no parentheses: units A and B give 'A','B',
		// after the next step cuts the trailing comma.
		for(Object o : orgList){
			unitCode += "'"+o.toString()+"'"+",";
		}
		// The empty check above guarantees at least one trailing comma, so the substring never
		// runs on an empty string.
		unitCode = unitCode.substring(0,unitCode.length()-1);
		List<PropertyCodeVO> codes = propertyCodeDao.findPropertyCodeByType(pCode,typeCode, unitCode);
		if (codes != null) {
			list = new ArrayList<TreeNodeVO>();
			for (PropertyCodeVO code : codes) {
				TreeNodeVO node = new TreeNodeVO();
				node.setId(code.getCode());
				node.setText(code.getName());
				node.setState(code.getTreeState());
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("typeCode", typeCode);
				map.put("levelCode", code.getLevelCode());
				node.setAttributes(map);
				list.add(node);
			}
		}
		return list;
	}
	
	/**
	 * Each type becomes one collapsed node whose id is always "ROOT". The nodes are told apart
	 * only by the typeCode attribute, which pairs with getPropertyNodeByType called with pCode
	 * "ROOT".
	 */
	@Override
	public List<TreeNodeVO> listPropertyType(PropertyTypeVO queryVO) {
		List<TreeNodeVO> list = null;
		List<PropertyType> typeList = propertyTypeDao.listPropertyType(queryVO);
		if(typeList != null){
			list = new ArrayList<TreeNodeVO>();
			for (PropertyType type : typeList) {
				TreeNodeVO vo = new TreeNodeVO();
				vo.setId("ROOT");
				vo.setText(type.getName());
				vo.setState("closed");
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("typeCode", type.getCode());
				vo.setAttributes(map);
				list.add(vo);
			}
		}
		return list;
	}

	/**
	 * Unlike the other listing methods, this one renders units unquoted in parentheses, so A and B
	 * give (A,B). With no authorized units it passes an empty string to the DAO. A blank typeCode
	 * yields an empty page with total 0.
	 */
	@Override
	public PaginationVO listPropertyCode(String typeCode,String pCode,
			Pagination page,String menuCode) {
		List<PropertyCodeVO> codes = new ArrayList<PropertyCodeVO>();
		if (typeCode != null && !"".equals(typeCode.trim())) {
			String unitCode = "";
			AuthorizationParam authorizationParam = new AuthorizationParam();
			authorizationParam.setUserId(UserUtil.getCurrentUser().getUserName());
			authorizationParam.setMenuCode(menuCode);
			List<Object> orgList = authorizationService.findAuthorizationUnit(authorizationParam);
			if (orgList!=null&&orgList.size()>0) {
				for(Object o : orgList){
					unitCode += o.toString()+",";
				}
				unitCode = "("+unitCode.substring(0,unitCode.length()-1)+")";
			}
			codes = propertyCodeDao.findPropertyCodeByType(pCode,typeCode, unitCode);
		}
		// The total is counted on the full result before slicing, so the page holds at most
		// pageSize items while total reports every match.
		int total = codes == null ? 0 : codes.size();
		if (total > 0 && page != null && page.getPageSize() > 0) {
			// currentPage is treated as 1-based. Example: 25 rows, pageSize 10, page 3 gives from
			// = 20 and end = min(30, 25) = 25, so 5 rows. Page 5 gives from = min(40, 25) = 25 and
			// an empty page. subList returns a view backed by the DAO's list, not a copy.
			int from = Math.min((page.getCurrentPage() - 1) * page.getPageSize(), total);
			codes = codes.subList(from, Math.min(from + page.getPageSize(), total));
		}
		return new PaginationVO(codes, total);
	}

	/**
	 * Unpaged variant using the quoted form without parentheses ('A','B'), or an empty string when
	 * the user has no units. Returns an empty list when typeCode is blank.
	 */
	@Override
	public List<PropertyCodeVO> listPropertyCode(String typeCode,String pCode,String menuCode) throws UnCheckedException {
		List<PropertyCodeVO> codes = new ArrayList<PropertyCodeVO>();
		if (typeCode != null && !"".equals(typeCode.trim())) {
			String unitCode = "";
			AuthorizationParam authorizationParam = new AuthorizationParam();
			authorizationParam.setUserId(UserUtil.getCurrentUser().getUserName());
			authorizationParam.setMenuCode(menuCode);
			List<Object> orgList = authorizationService.findAuthorizationUnit(authorizationParam);
			if (orgList!=null&&orgList.size()>0) {
				for(Object o : orgList){
					unitCode += "'"+o.toString()+"'"+",";
				}
				unitCode = unitCode.substring(0,unitCode.length()-1);
			}
			codes = propertyCodeDao.findPropertyCodeByType(pCode,typeCode, unitCode);
		}
		return codes;
	}
	/**
	 * 修改属性码
	 */
	@Override
	public boolean modifyPropertyCode(PropertyCodeVO vo,AuthorizationParam authorizationParam) throws UnCheckedException {
		//若可以修改数据
		if(authorizationService.isAuthorizationData(vo.getUnitCode(), authorizationParam)){
			// Formatting and re-parsing the current time with a seconds-only pattern drops the
			// milliseconds, so the stored time is whole seconds. If parsing failed, the trace is
			// printed and the date stays unset while the update still runs.
			SimpleDateFormat sdf = new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date curDate =  new Date();
			try {
				vo.setModifierDate(sdf.parse(sdf.format(curDate)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The modifier recorded here is the user name, whereas updatePropertyValueByCode
			// stores the staff code.
			vo.setModifier(UserUtil.getCurrentUser().getUserName());
			propertyCodeDao.modifyPropertyCode(vo);
			return true;
		}
		// When the unit is not authorized, nothing is written and the caller gets false.
		return false;
	}

	/**
	 * 根据父结点编码找到父结点类型、父结点
	 */
	@Override
	public PropertyTypeVO findPropertyTypeByCode( String code ) throws UnCheckedException {
		return propertyCodeDao.findPropertyTypeByCode(code);
	}

	/**
	 * 增加
	 */
	@Override
	public boolean addPropertyCode(PropertyCodeVO vo,AuthorizationParam authorizationParam) {
		// A blank unit is filled from the current user's staff code before the authorization
		// check, so the check always runs against the resolved unit.
		if(vo.getUnitCode() == null || vo.getUnitCode().trim().equals("")){
			vo.setUnitCode(orgInfoService.findUnitCodeByUser(UserUtil.getCurrentUser().getStaffCode()));
		}
		//若可以增加数据
		if(authorizationService.isAuthorizationData(vo.getUnitCode(), authorizationParam)){
			//查询
			String levelCode = propertyCodeDao.queryMaxLevelByPCode(vo.getParentCode(),vo.getTypeCode());
			// The new level code is derived from the largest level code among siblings of the same
			// parent and type.
			if (levelCode!=null&&!"".equals(levelCode)) {
				String tem = "";
				String lStr = "";
				String rStr = "";
				// 4位长度
				if (levelCode.length() == 4) {
					// Four-character case: "0009" parses to 9, becomes "10", and padLeft is asked
					// to fill it to width 4 with '0'. Non-numeric text here throws
					// NumberFormatException.
					tem = String.valueOf(Integer.parseInt(levelCode) + 1);
					vo.setLevelCode(StringUtil.padLeft(tem, 4, '0'));
				}else {
					// Longer codes are cut by StringUtil.subString into a trailing piece, which is
					// incremented and padded to four characters, and a leading piece that is kept
					// and prefixed.
					lStr = StringUtil.subString(levelCode, levelCode.length()-3, levelCode.length());
					rStr = StringUtil.subString(levelCode, 1, levelCode.length()-4);
					tem = String.valueOf(Integer.parseInt(lStr) + 1);
					vo.setLevelCode(rStr+StringUtil.padLeft(tem, 4, '0'));
				}
			}else {
				// With no existing sibling the first level code is "0001".
				vo.setLevelCode("0001");
			}
			// The code key comes from the largest code in the whole table, not per type:
			// "0000000041" becomes 42, padded to width 10 with '0'. With no existing code, the
			// code already on vo is kept.
			String propertyCode = propertyCodeDao.queryMaxCode();
			if (propertyCode!=null&&!propertyCode.trim().equals("")) {
				String temCode = "";
				temCode =String.valueOf(Integer.parseInt(propertyCode)+1);
				vo.setCode(StringUtil.padLeft(temCode, 10, '0'));
			}
			SimpleDateFormat sdf = new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date curDate =  new Date();
			try {
				vo.setCreatedDate(sdf.parse(sdf.format(curDate)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Sequence is assigned only when both parent and type codes are non-empty; otherwise
			// vo keeps whatever sequence it arrived with.
			if (vo.getParentCode() != null && vo.getTypeCode()!= null 
					&& !"".equals(vo.getParentCode()) 
					&& !"".equals(vo.getTypeCode())) {
				int sequence = propertyCodeDao.getMaxSequence(vo.getTypeCode(), vo.getParentCode());
				// Both branches give the current maximum plus one, e.g. 0 gives 1 and 3 gives 4.
				if (sequence == 0) {
					vo.setSequence(1);
				}else {
					vo.setSequence(sequence + 1);
				}
			}
			vo.setCreator(UserUtil.getCurrentUser().getUserName());
			// A new code starts with status "N" and tree state "open" because it has no children
			// yet.
			vo.setStatus("N");
			vo.setTreeState("open");
			propertyCodeDao.addPropertyCode(vo);
			// After the insert, the parent's tree state is set to closed so later loads show it as
			// having children. Top-level codes under "ROOT" have no stored parent row to change.
			if (vo.getParentCode() != null && !vo.getParentCode().trim().equals("ROOT")) {
				propertyCodeDao.modifyPropertyTreeStateToClosed(vo.getParentCode());
			}
			return true;
		}
		return false;
	}

	/**
	 * 还原（暂停和激活）
	 */
	@Override
	public boolean modifyPropertyCodeStatus(String[] code, String state, String units,AuthorizationParam authorizationParam) {
		// units must be a non-null comma list. Every unit must pass the check, and the first
		// unauthorized one returns false before any status is changed.
		String[] unit = units.split(",");
		for (int i = 0; i < unit.length; i++) {
			if(!authorizationService.isAuthorizationData(unit[i], authorizationParam)){
				return false;
			}
		}
		// One value object carries the status, modifier and second-precision time applied to all
		// codes in the array.
		PropertyCodeVO vo = new PropertyCodeVO();
		SimpleDateFormat sdf = new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate =  new Date();
		try {
			vo.setModifierDate(sdf.parse(sdf.format(curDate)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		vo.setModifier(UserUtil.getCurrentUser().getUserName());
		vo.setStatus(state);
		propertyCodeDao.modifyStates(code, vo);
		return true;
	}

	@Override
	public void copyDataValue(int[] id, String unit) {
		if (id.length > 0) {
			for (int i = 0; i < id.length; i++) {
				
			}
		}
	}

	@Override
	public List<PropertyTypeVO> findPropertyType() {
		return null;
	}

	@Override
	public TreeMap<String,String> findPropertyCodeByType(String typeCode) {
		return propertyCodeDao.findPropertyCodeByType(typeCode);
	}

	@Override
	public List<PropertyCodeVO> findPropertyCodeByParentCode(String pId,UserInfo userIfo) {
		return null;
	}

	@Override
	public List<PropertyCodeVO> findPropertyCode(PropertyCodeVO propertyCodeVO, UserInfo userIfo) {
		return null;
	}

	@Override
	public List<PropertyCodeVO> findPropertyCodeByRelationId(int relationId, UserInfo userIfo) {
		return null;
	}

	@Override
	public void delPropertyCode(int[] id) {
	}

	@Override
	public List<PropertyCodeVO> findPropertyStatus( String[] code ) throws UnCheckedException {
		return propertyCodeDao.findPropertyStatus(code);
	}

	@Override
	public List<PropertyType> findType() throws UnCheckedException {
		return propertyTypeDao.findType(null);
	}

	@Override
	public List<String> findUnit() throws UnCheckedException {
		return new ArrayList<String>();
	}
	/**
	 * An explicit unit argument takes precedence over the user's authorized units. Both paths
	 * produce a quoted list in parentheses, e.g. ('A','B'), or an empty string when the user has
	 * no units.
	 */
	@Override
	public List<PropertyCodeVO> listPropertyCode(String typeCode,String menuCode,String unit,String share) throws UnCheckedException {
		String unitCode = "";
		if (unit!=null&&!unit.equals("")) {
			// Example: "A, 'B',C'D" becomes ('A','B','C''D').
			unitCode = "("+quoteUnitList(unit)+")";
		}else {
			AuthorizationParam authorizationParam = new AuthorizationParam();
			authorizationParam.setUserId(UserUtil.getCurrentUser().getUserName());
			authorizationParam.setMenuCode(menuCode);
			List<Object> orgList = authorizationService.findAuthorizationUnit(authorizationParam);
			if (orgList!=null&&orgList.size()>0) {
				for(Object o : orgList){
					unitCode += "'"+o.toString()+"'"+",";
				}
				unitCode = "("+unitCode.substring(0,unitCode.length()-1)+")";
			}
		}
		return propertyCodeDao.queryPropertyCodeByType(typeCode, unitCode,share);
	}

	@Override
	public List<Map<String, String>> findTypeMap() throws UnCheckedException {
		List<PropertyType> typeList = propertyTypeDao.findType(null);
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		if (typeList!=null&&typeList.size()>0) {
			for (PropertyType propertyType : typeList) {
				l.add(creatHashMap(propertyType.getCode(),propertyType.getName()));
			}
		}
		return l;
	}

	/**
	 * Splits on commas and trims each part, then strips one pair of surrounding single quotes if
	 * present. It doubles backslashes and single quotes inside the part and re-wraps it in single
	 * quotes. An empty input still yields one empty quoted item ('').
	 */
	private String quoteUnitList( String units ) {
		StringBuilder sb = new StringBuilder();
		for (String u : units.split(",")) {
			String v = u.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("'").append(v.replace("\\", "\\\\").replace("'", "''")).append("'");
		}
		return sb.toString();
	}

	/**
	 * Produces the id/text pair shape used by findTypeMap, one map per property type.
	 */
	private Map<String, String> creatHashMap( String id,String text ) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("text", text);
		return map;
	}

	/**
	 * True when the DAO counts at least one match for customCode, id and typeCode together.
	 */
	@Override
	public boolean isSameCodeInType(String customCode, long id,String typeCode) {
		if (propertyCodeDao.countByCustomCodeAndTypeCode(customCode,id,typeCode)>0) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Builds the whole tree below "ROOT" for a type in one call. A blank typeCode returns null.
	 * Without a menu code no unit filter is built and an empty units string reaches the DAO.
	 */
	@Override
	public List<TreeNodeVO> getAllPropertyNodeByType(String typeCode,AuthorizationParam para) {
		List<TreeNodeVO> list = null;
		String units = "";
		if(typeCode != null && !"".equals(typeCode.trim())) {
			List<Object> unitList = new ArrayList<Object>();
			if(para != null && para.getMenuCode() != null && !"".equals(para.getMenuCode())) {
				unitList = authorizationService.findAuthorizationUnit(para);
				// The unit tied to the user's department is appended to the authorized units, so
				// records of the user's own unit are included as well.
				String tmpCode = UserUtil.getCurrentUser().getDeptCode();
				String unitCode = propertyCodeDao.findUnitByOrgCode(tmpCode);
				if(unitCode != null && !"".equals(unitCode)) {
					unitList.add(unitCode);
				}
				if(unitList != null && unitList.size() > 0) {
					// Produces the same 'A','B' form as getPropertyNodeByType, adding the comma
					// before every item after the first instead of trimming one afterwards.
					for(int i=0;i<unitList.size();i++){
						if(i==0){
							units = units + "'" +unitList.get(i)+"'";
						}else{
							units = units +",'" +unitList.get(i)+"'";
						}
					}
				}
			}
			list = getChildTreeByPCode("ROOT",typeCode,units);
		}
		return list;
	}
	
	/**
	 * Recurses depth-first, issuing one DAO query per node, and the recursion stops where the DAO
	 * returns no children. Every node is marked open because its children are already loaded.
	 */
	private List<TreeNodeVO> getChildTreeByPCode(String pCode,String typeCode,String unitCode) {
		List<TreeNodeVO> list = null;
		List<PropertyCodeVO> codes = propertyCodeDao.findPropertyCodeByType(pCode, typeCode,unitCode);
		if(codes != null) {
			list = new ArrayList<TreeNodeVO>();
			for(PropertyCodeVO code: codes) {
				TreeNodeVO node = new TreeNodeVO();
				node.setId(code.getCode());
				node.setText(code.getName());
				node.setState("open");
				node.setChildren(getChildTreeByPCode(code.getCode(),typeCode,unitCode));
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("typeCode", typeCode);
				map.put("levelCode", code.getLevelCode());
				map.put("expression", code.getExpression());
				map.put("customCode", code.getCustomCode());
				node.setAttributes(map);
				list.add(node);
			}
		}
		return list;
	}
	
	/**
	 * Passes the unit list itself to the DAO instead of a rendered string. An empty list is used
	 * when no menu code is given, and null is returned for a blank typeCode.
	 */
	@Override
	public List<PropertyCodeVO> findPropertyCodeByType(String typeCode, AuthorizationParam para) {
		//获取数据
		if(typeCode != null && !"".equals(typeCode)) {
			List<Object> unitList = new ArrayList<Object>();
			if(para != null && para.getMenuCode() != null && !"".equals(para.getMenuCode())) {
				//授权单位
				unitList = authorizationService.findAuthorizationUnit(para);
				String tmpCode = UserUtil.getCurrentUser().getDeptCode();
				//税源单位
				String unitCode = propertyCodeDao.findUnitByOrgCode(tmpCode); 
				if(unitCode != null && !"".equals(unitCode)) {
					unitList.add(unitCode); 
				}
			}
			return propertyCodeDao.findPropertyCodeByAuthorization(typeCode,unitList);
		}
		return null;
	}
	
	/**
	 * Uses the same unit gathering as findPropertyCodeByType, but looks up codes related to the
	 * given code. Returns null for a blank typeCode.
	 */
	@Override
	public List<PropertyCodeVO> findRelativeCodeByCode(String typeCode, String code,AuthorizationParam para) {
		//获取数据
		if(typeCode != null && !"".equals(typeCode)) {
			List<Object> unitList = new ArrayList<Object>();
			if(para != null && para.getMenuCode() != null && !"".equals(para.getMenuCode())) {
				//授权单位
				unitList = authorizationService.findAuthorizationUnit(para);
				String tmpCode = UserUtil.getCurrentUser().getDeptCode();
				//税源单位
				String unitCode = propertyCodeDao.findUnitByOrgCode(tmpCode); 
				if(unitCode != null && !"".equals(unitCode)) {
					unitList.add(unitCode); 
				}
			}
			return propertyCodeDao.findRelativeCode(code, typeCode, unitList);
		}
		return null;
	}
	
	/**
	 * Maps the related codes to nodes with their stored tree state and levelCode, expression and
	 * customCode attributes. Only code is checked for blank here, and a blank code yields an empty
	 * list.
	 */
	@Override
	public List<TreeNodeVO> findCodeByRelativeCode(String typeCode, String code, AuthorizationParam para) {
		List<TreeNodeVO> tree = new ArrayList<TreeNodeVO>();
		if(code != null && !"".equals(code)) {
			List<Object> unitList = new ArrayList<Object>();
			if(para != null && para.getMenuCode() != null && !"".equals(para.getMenuCode())) {
				//授权单位
				unitList = authorizationService.findAuthorizationUnit(para);
				String tmpCode = UserUtil.getCurrentUser().getDeptCode();
				//税源单位
				String unitCode = propertyCodeDao.findUnitByOrgCode(tmpCode); 
				if(unitCode != null && !"".equals(unitCode)) {
					unitList.add(unitCode); 
				}
			}
			List<PropertyCodeVO> propertys = propertyCodeDao.findRelativeCode(code, typeCode, unitList);
			for(PropertyCodeVO property: propertys) {
				TreeNodeVO node = new TreeNodeVO();
				node.setId(property.getCode());
				node.setText(property.getName());
				node.setState(property.getTreeState());
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("typeCode", typeCode);
				map.put("levelCode", property.getLevelCode());
				map.put("expression", property.getExpression());
				map.put("customCode", property.getCustomCode());
				node.setAttributes(map);
				tree.add(node);
			}
			return tree;
		}
		return tree;
	}
	
	
	/**
	 * Renders units in the 'A','B' form, or an empty string when no menu code is given. The DAO
	 * receives type and pCode as given, without blank checks.
	 */
	@Override
	public List<PropertyCodeVO>  findPropertyTreeByType(String type,String pCode,AuthorizationParam para) throws UnCheckedException {
		List<Object> unitList = new ArrayList<Object>();
		String units = "";
		if(para != null && para.getMenuCode() != null && !"".equals(para.getMenuCode().trim())) {
			unitList = authorizationService.findAuthorizationUnit(para);
			String tmpCode = UserUtil.getCurrentUser().getDeptCode();
			String unitCode = propertyCodeDao.findUnitByOrgCode(tmpCode);
			if(unitCode != null && !"".equals(unitCode)) {
				unitList.add(unitCode);
			}
			if(unitList != null && unitList.size() > 0) {
				for(int i=0;i<unitList.size();i++){
					if(i==0){
						units = units + "'" +unitList.get(i)+"'";
					}else{
						units = units +",'" +unitList.get(i)+"'";
					}
				}
			}
		}
		return propertyCodeDao.findPropertyTreeByType(type,pCode,units);
	}
	
	
	/**
	 * Same query as findPropertyTreeByType, wrapped as one level of tree nodes that keep their
	 * stored tree state. Returns an empty list, never null, when nothing matches.
	 */
	@Override
	public List<TreeNodeVO>  findPropertyTreeByLevel(String type,String pCode,AuthorizationParam para) throws UnCheckedException {
		List<TreeNodeVO> tree = new ArrayList<TreeNodeVO>();
		List<Object> unitList = new ArrayList<Object>();
		String units = "";
		if(para != null && para.getMenuCode() != null && !"".equals(para.getMenuCode().trim())) {
			unitList = authorizationService.findAuthorizationUnit(para);
			String tmpCode = UserUtil.getCurrentUser().getDeptCode();
			String unitCode = propertyCodeDao.findUnitByOrgCode(tmpCode);
			if(unitCode != null && !"".equals(unitCode)) {
				unitList.add(unitCode);
			}
			if(unitList != null && unitList.size() > 0) {
				for(int i=0;i<unitList.size();i++){
					if(i==0){
						units = units + "'" +unitList.get(i)+"'";
					}else{
						units = units +",'" +unitList.get(i)+"'";
					}
				}
			}
		}
		List<PropertyCodeVO> properties = propertyCodeDao.findPropertyTreeByType(type,pCode,units);
		
		//封装树结构
		if(properties != null && !properties.isEmpty()) {
			for(PropertyCodeVO code: properties) {
				TreeNodeVO node = new TreeNodeVO();
				node.setId(code.getCode());
				node.setText(code.getName());
				node.setState(code.getTreeState());
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("typeCode", type);
				map.put("levelCode", code.getLevelCode());
				map.put("expression", code.getExpression());
				map.put("customCode", code.getCustomCode());
				node.setAttributes(map);
				tree.add(node);
			}
			return tree;
		}
		return tree;
	}
	
	@Override
	public String findNameByCode(String code){
		return propertyCodeDao.findNameByCode(code);
	}
	
	@Override
	public String findNameByCustomCode(String customCode) {
		return propertyCodeDao.findNameByCustomCode(customCode);
	}
	
	@Override
	public List<PropertyCodeVO> findByTypeOrg(String typeCode, String orgCode) {
		return propertyCodeDao.findByTypeOrg(typeCode, orgCode);
	}

	public OrgInfoService getOrgInfoService() {
		return orgInfoService;
	}

	public void setOrgInfoService( OrgInfoService orgInfoService ) {
		this.orgInfoService = orgInfoService;
	}

	/**
	 * Returns the DAO's result, or 0 when property is null.
	 */
	@Override
	public int updatePropertyValueByCode( PropertyCode property ) {
		int ret = 0;
		SessionUser user = UserUtil.getCurrentUser();
		if (property != null) {
			// Without a session user the modifier is stored as null rather than failing.
			property.setModifier(user==null?null:user.getStaffCode());
			property.setModifyDate(Calendar.getInstance().getTime());
			// A non-null status routes the update to the status-only statement, while a null
			// status updates the value fields instead.
			if (property.getStatus() != null) {
				ret = propertyCodeDao.updatePropertyStatusByCode(property);
			} else {
				ret = propertyCodeDao.updatePropertyValueByCode(property);
			}
		}
		return ret;
	}

}
