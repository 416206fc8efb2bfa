/*
 * Implements the role and permission service for roles, role-menu grants, per-menu buttons,
 * data-range settings and role-user links, mostly by delegating to PermissionSetDao. Listing
 * methods first ask AuthorizationService for the units the caller may see and build HQL restricted
 * to them. Values placed into HQL are passed through escapeHql for string literals or hqlNumber
 * for numeric ids. Query results are then reshaped for the UI into TreeNodeVO nodes, option maps
 * or VO lists with role-type codes replaced by Chinese labels. Both collaborators are set through
 * setters and must be set before any service call.
 */
package com.briverex.service.impl;

import com.briverex.AppConstant;
import com.briverex.dao.PermissionSetDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.Menu;
import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.pojo.PermissionDatatypeInfo;
import com.briverex.model.pojo.PermissionRoleMenu;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.ButtonVO;
import com.briverex.model.vo.MenuVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.PermissionDataRangeVO;
import com.briverex.model.vo.PermissionRoleInfoVO;
import com.briverex.model.vo.PermissionRoleMenuButtonVO;
import com.briverex.model.vo.RowParam;
import com.briverex.model.vo.TreeNodeVO;
import com.briverex.model.vo.UserInfoVO;
import com.briverex.service.AuthorizationService;
import com.briverex.service.PermissionSetService;
import com.briverex.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionSetServiceImpl implements PermissionSetService {

	/**
	 * Handles all persistence and the execution of the HQL strings built here; set through
	 * setPermissionSetDao.
	 */
	private PermissionSetDao permissionSetDao;
	
	/**
	 * Supplies the unit codes and user-filter HQL that restrict role and user listings; set
	 * through setAuthorizationService.
	 */
	private AuthorizationService authorizationService;

	@Override
	public List<PermissionRoleInfoVO> findRoles(String roleName) throws UnCheckedException {
		return permissionSetDao.findRoles(roleName);
	}

	@Override
	public PaginationVO findRoleInfo(PermissionRoleInfoVO roleInfoVO,AuthorizationParam authorizationParam,Pagination p)
			throws UnCheckedException {


		// Stays the returned value when the caller has no authorized units, in which case it gets
		// an empty row list and a total of 0.
		PaginationVO paginationVO=new PaginationVO();

		//通过用户得到单位信息
		List<Object> listUnit = authorizationService.findAuthorizationUnit(authorizationParam);
		if(listUnit!=null && listUnit.size()>0) {

			// Quotes each unit code and joins them into an HQL IN list, so units A01 and B'02
			// become ('A01','B''02').
			StringBuffer strb = new StringBuffer("");
			for (Object o : listUnit) {
				strb.append("'" + escapeHql(o.toString()) + "',");
			}
			// Drops the trailing comma; listUnit is non-empty here, so there is always at least
			// one entry.
			String unitCode = "(" + strb.substring(0, strb.length() - 1) + ")";

			StringBuffer str =
					new StringBuffer("select new com.briverex.model.vo.PermissionRoleInfoVO(r.id, r.rolename, r.type, r.remark, r.state) from PermissionRoleInfo as r where ");

			if (unitCode != null && !unitCode.trim().equals("")) {
				// Roles with no org code are included alongside those of the authorized units, so
				// they appear for every caller.
				str.append("(r.orgcode in " + unitCode + " or r.orgcode is null or r.orgcode = '') ");
			} else {
				str.append(" 1=1 ");
			}

			String rolename = roleInfoVO.getRolename();
			String rolestate = roleInfoVO.getType();

			if (rolename != null && !rolename.trim().equals("")) {
				str.append(" and r.rolename like '%" + escapeHql(rolename) + "%'");
			}
			// Roles in state 'D' are always left out, whatever filters are given.
			str.append(" and r.state != 'D'");

			if (rolestate != null && !rolestate.trim().equals("")) {
				str.append(" and r.type = '" + escapeHql(rolestate) + "'");
			} else {
				// With no type filter, super administrator roles ('S') are hidden; asking for type
				// 'S' explicitly still returns them.
				str.append(" and r.type != 'S'");//不是超级系统管理员需要过滤掉
			}


			String hql = str.toString();

			// Sort and order are comma lists paired by index. Fields that are not plain
			// identifiers are skipped, and any order value other than desc becomes asc.
			if (p.getSort() != null && !p.getSort().equals("")) {
				String[] sort = p.getSort().split(",");
				String[] order = p.getOrder().split(",");

				StringBuffer orderBy = new StringBuffer();
				// For example, sort "rolename,id" with order "desc,x" gives " order by  r.rolename
				// desc, r.id asc" once the last comma is removed.
				for (int i = 0; i < sort.length; i++) {
					String field = sort[i].trim();
					if (!field.matches("[A-Za-z_][A-Za-z0-9_]*")) {
						continue;
					}
					String direction = "desc".equalsIgnoreCase(order[i].trim()) ? "desc" : "asc";
					orderBy.append(" r." + field + " " + direction + ",");
				}
				if (orderBy.length() > 0) {
					str.append(" order by ").append(orderBy);
					// Removes the trailing comma left by the last sort entry; with no usable sort
					// field the query keeps no order by clause.
					hql = str.substring(0, str.length() - 1);
				}
			}

			paginationVO = permissionSetDao.findRoleInfo(hql, p);

			List<PermissionRoleInfoVO> roleList = (List<PermissionRoleInfoVO>) paginationVO.getRows();

			if (roleList != null && roleList.size() > 0) {
				// Replaces each role's type code with its Chinese label before the page is
				// returned.
				for (PermissionRoleInfoVO roleInfo : roleList) {
					String roletype = changeTypeToChiness(roleInfo.getType());
					roleInfo.setType(roletype);
				}
				return paginationVO;
			}
		}else{

			paginationVO.setRows(new ArrayList<>());
			paginationVO.setTotal(0L);
		}
		return paginationVO;
	}

	@Override
	public PermissionRoleInfoVO findRoleDetail(String roleId)
			throws UnCheckedException {
		return permissionSetDao.findRoleDetail(roleId);
	}

	@Override
	public void addRole(PermissionRoleInfoVO roleInfoVO)
			throws UnCheckedException {
		// The creator is the current user, and the role's org code is the unit found for that
		// user's department, or "ROOT" when the user has no department.
		String userName = UserUtil.getCurrentUser().getUserName();
		String orgCode = UserUtil.getCurrentUser().getDeptCode();//部门
		String unitCode = "";
		if (orgCode!= null && !orgCode.trim().equals("")) {
			unitCode = permissionSetDao.findUnitByOrgCode(orgCode);//单位
		} else {
			unitCode = "ROOT";
		}
		if (roleInfoVO != null) {
			// Stamps creation date as yyyy-MM-dd and sets state "N" before saving; a null
			// roleInfoVO is still passed to the DAO unchanged.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String createDate = sdf.format(new Date());
			roleInfoVO.setCreatedate(createDate);
			roleInfoVO.setState("N");
			roleInfoVO.setCreator(userName);
			roleInfoVO.setOrgcode(unitCode);
		}
		permissionSetDao.addRole(roleInfoVO);
	}

	@Override
	public void modifyRole(PermissionRoleInfoVO roleInfoVO)
			throws UnCheckedException {
		String userName = UserUtil.getCurrentUser().getUserName();
		if (roleInfoVO != null) {
			// Only modifier and modification date are set here; all other fields come from the
			// caller as given.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String modifierDate = sdf.format(new Date());
			roleInfoVO.setModifier(userName);
			roleInfoVO.setModifierdate(modifierDate);

		}
		permissionSetDao.modifyRole(roleInfoVO);
	}

	@Override
	public boolean deleteRole(String[] roleId) throws UnCheckedException {

		return permissionSetDao.deleteRole(roleId);
	}

	@Override
	public List<?> findRoleMenu(String roleId,String menuId) throws UnCheckedException {

		// Turns each menu row into a tree node carrying url, code, type and dataType attributes.
		// It returns an empty list, not null, when the DAO finds nothing.
		List<Menu> listPO = 
				(List<Menu>) permissionSetDao.findRoleMenu(roleId,menuId);
		List<TreeNodeVO> listVO = new ArrayList<TreeNodeVO>();
		if(listPO!=null&&listPO.size()>0){
			for(Menu po:listPO){
				TreeNodeVO menuNode = new TreeNodeVO();
				Map<String,Object> map = new HashMap<>();
				map.put("url", po.getAddress());
				map.put("code", po.getCode());
				
				map.put("type",po.getType());
				
				map.put("dataType",po.getDatatype());
				menuNode.setAttributes(map);
				// Node ids are the menu id converted to a string, so a null id becomes the text
				// "null".
				menuNode.setId(po.getId()+"");
				menuNode.setText(po.getName());
				menuNode.setState(po.getTreestatus());
				listVO.add(menuNode);
			}
			return listVO;
		}else{
			return listVO;
		}
		
	}

	/**
	 * @param roleId 角色id
	 * @param menuId 菜单id
	 * @param type 类型，"F"为按钮，否则为菜单
	 * @param userId 用户名
	 */
	@Override
	public List<?> findRoleMenuOrButton(String roleId, String menuId,String type,String userId) {

		StringBuffer strb = new StringBuffer("");
		// A type of "F", after trimming, selects the button branch; any other value, including
		// null, lists child menus.
		if(type!=null && type.trim().equals("F")){ //如果是按钮
     			
			List<ButtonVO> listVO = new ArrayList<ButtonVO>(); 
			
			// Looks up the grant of this role on the menu whose id is given. hqlNumber throws
			// NumberFormatException if roleId or menuId is not numeric.
			String hql = "select prm from PermissionRoleMenu prm where "
					+ "  prm.roleId = " + hqlNumber(roleId) + " and prm.menuCode = " 
					+ "(select menu.code from Menu menu where "
					+ " menu.id = "+hqlNumber(menuId)+") ";
			
			List<PermissionRoleMenu> list = new ArrayList<>();
			list = (List<PermissionRoleMenu>) permissionSetDao.findRoleMenuOrButton(hql);
			// Buttons are listed only when the role holds the menu. Each button linked to the menu
			// through MenuButtonRelation is flagged true if it is stored under the first grant
			// found.
			if(list!=null&&list.size()>0){
				strb.append(
						"select new com.briverex.model.vo.ButtonVO(b.id,b.code,b.name, "
						+ "case when b.code in "
						+ "(select pmb.button from "
						+ "PermissionMenuButton pmb where "
						+ " pmb.rmrelationid.id = "+list.get(0).getId() + " )  "
						+ "then true else false end )" + " from Button as b ,"
						+ "MenuButtonRelation as mb ,Menu as m "
						+ " where b.code=mb.buttonCode and mb.menuCode = m.code "
						+ "and  m.id = " + hqlNumber(menuId));
				listVO = (List<ButtonVO>) permissionSetDao.findRoleMenuOrButton(strb.toString());
			}
			return listVO;
		}else{//如果是菜单
			List<MenuVO> listVO = new ArrayList<MenuVO>();
			// Lists children of menuId, flagged true where this role holds the menu. Children are
			// kept only if some role of the given user holds them, and they are ordered by seqno.
			strb.append(
					"select new com.briverex.model.vo.MenuVO(m.id,m.code,m.name,m.desc,case when  m.code in "
					+ "(select p.menuCode from PermissionRoleMenu p  where p.roleId = "
							+ hqlNumber(roleId) +")" + " then true else false end) "
					+ " from Menu m where m.pid = '" + escapeHql(menuId) + "'");
			//通过角色获取权限，通过角色获取用户，通过用户获取菜单
			strb.append(" and m.code in (select rm.menuCode from PermissionRoleMenu rm where rm.roleId in (select ru.roleId from PermissionRoleUser ru where ru.userName='"+escapeHql(userId)+"'))");
			strb.append(" order by m.seqno asc ");
			listVO = (List<MenuVO>) permissionSetDao.findRoleMenuOrButton(strb.toString());
			return listVO;
		}
	}
	
	

	/**
	 * 得到已选菜单按钮
	 * @param roleId 角色ID
	 * @param menuCode 所选的菜单编码
	 */
	@Override
	public List<?> findButtonByRoleMenu(String roleId, String menuCode,String userId) {

		StringBuffer strb = new StringBuffer("");
			List<ButtonVO> listVO = new ArrayList<ButtonVO>(); 
			// Returns the buttons stored for this role on the menu code, with no granted flag; the
			// result is empty when none are stored.
			strb.append(
					"select new com.briverex.model.vo.ButtonVO(b.id,b.code,b.name) "
					+ "from Button as b where"
					+ " b.code in "
					+ " (select mb.button from PermissionMenuButton mb "
					+ "where mb.menucode = '" + escapeHql(menuCode) + "' and mb.roleid = "
					+ hqlNumber(roleId) + ")");
			listVO = (List<ButtonVO>) permissionSetDao.findRoleMenuOrButton(strb.toString());
			return listVO;
		
	}
	

	@Override
	public List<?> findRoleMenuDataSet(String roleId, String menuId)
			throws UnCheckedException {

		List<PermissionRoleMenu> listPO = new ArrayList<>();
		listPO = (List<PermissionRoleMenu>) permissionSetDao.findRoleMenuDataSet(roleId, menuId);

		List<Map<String,Object>> listVO = new ArrayList<Map<String,Object>>();
		if(listPO!=null&&listPO.size()>0){
			// Only the first grant row is read. For data type 1 the options are ids 1 to 3, for
			// unit and first- and second-level department, and a row is checked when its trimmed
			// defaultset equals its id.
			if(listPO.get(0).getDataType()==1){
				for(int i = 1;i<4;i++){
					String value = "";
					boolean checked = false;
					switch (i+"") {
						case "1":
						value = "单位";
							break;
						case "2":
						value = "一级部门";
							break;
						case "3":
						value = "二级部门";
							break;
					}
					Map<String,Object> map = new HashMap<>();
					map.put("dataSet", value);
					map.put("id", i);
					// For example, a defaultset of " 2 " checks option 2, leaving 1, 3 and the
					// custom option 4 unchecked, for four rows in all.
					if(listPO.get(0).getDefaultset()!=null&&listPO.get(0).getDefaultset().trim().equals(i+"")){
						checked = true;
					}
					map.put("checked", checked);
					listVO.add(map);
				}
				// The custom option, id 4, is always appended last and is checked only when
				// defaultset is "4".
				if(listPO.get(0).getDefaultset()!=null&&listPO.get(0).getDefaultset().trim().equals("4")){
					Map<String,Object> map = new HashMap<>();
					map.put("dataSet", "自定义");
					map.put("checked", true);
					map.put("id", 4);
					listVO.add(map);
					
					return listVO;
				}else{
					Map<String,Object> map = new HashMap<>();
					map.put("dataSet", "自定义");
					map.put("checked", false);
					map.put("id", 4);
					listVO.add(map);
					return listVO;
				}
				
			
				
			}else{
				// For any other data type only the custom option is returned; when unchecked, its
				// map has no "checked" key at all.
				if(listPO.get(0).getDefaultset()!=null&&listPO.get(0).getDefaultset().trim().equals("4")){
					Map<String,Object> map = new HashMap<>();
					map.put("dataSet", "自定义");
					map.put("checked", true);
					map.put("id", 4);
					listVO.add(map);
				}else{
					Map<String,Object> map = new HashMap<>();
					map.put("dataSet", "自定义");
					map.put("id", 4);
					listVO.add(map);
				}
			}
		}
		return listVO;
	}

	@Override
	public List<?> findRoleMenuDataRange(String roleId, String menuCode,
			String dataType, String orgCode,String hasChecked)
			throws UnCheckedException {
	
		List<PermissionRoleMenu> PRMPO = new ArrayList<>();
		
		// Finds the role's grant on the menu code and the datatype definition for the requested
		// data type; the DAO builds the tree from both.
		PRMPO = (List<PermissionRoleMenu>) permissionSetDao.findRoleMenuRelation(roleId, menuCode);
		
		List<PermissionDatatypeInfo> listPO = new ArrayList<>();
		
		listPO = (List<PermissionDatatypeInfo>) permissionSetDao.findOrgTypeByDataType(dataType);
		
		List<TreeNodeVO> listTree = new ArrayList<TreeNodeVO>();
		if(listPO!=null&&listPO.size()>0&&PRMPO.size()>0){
			
			// Only the first datatype row and the first role-menu grant are passed on. Without a
			// grant the tree stays empty.
			listTree = (List<TreeNodeVO>) permissionSetDao.findRoleMenuDataRange(listPO.get(0),orgCode,PRMPO.get(0),hasChecked);
		}
		return listTree;
	}

	@Override
	public List<?> findRoleMenuDataRange(PermissionRoleMenuButtonVO permissionRoleMenuButtonVO,
			String pOrgCode) throws UnCheckedException {
		List<PermissionRoleMenu> PRMPO = new ArrayList<>();
		// The same lookups as the overload above, but the range is read per button code and the
		// tree is built here rather than in the DAO.
		PRMPO = (List<PermissionRoleMenu>) permissionSetDao.findRoleMenuRelation(permissionRoleMenuButtonVO.getRoleId(), permissionRoleMenuButtonVO.getMenuCode());
		List<PermissionDatatypeInfo> listPO = new ArrayList<>();
		listPO = (List<PermissionDatatypeInfo>) permissionSetDao.findOrgTypeByDataType(permissionRoleMenuButtonVO.getDataType());
		List<PermissionDataRangeVO> listVO = new ArrayList<>();
		List<TreeNodeVO> listTree = new ArrayList<TreeNodeVO>();
		if(listPO!=null&&listPO.size()>0&&PRMPO.size()>0){
			// Without a grant on the menu the tree stays empty.
			// A blank parent org code starts the range at "ROOT", the same root addRole uses.
			if(pOrgCode==null||pOrgCode.trim().equals("")){
				pOrgCode = "ROOT";
			}
			listVO = (List<PermissionDataRangeVO>) permissionSetDao.findRoleMenuDataRangeByButtonCode(listPO.get(0),pOrgCode,PRMPO.get(0),permissionRoleMenuButtonVO.getButtonCode());
			listTree = createDataRangeTreeByButtonCode(listVO,listPO.get(0),PRMPO.get(0),permissionRoleMenuButtonVO.getButtonCode());
		}
		
		return listTree;
	}

	/**
	 * Maps each data-range row to a node with its data code as the "code" attribute and a checked
	 * flag for whether authority is already held.
	 */
	private List<TreeNodeVO> createDataRangeTreeByButtonCode(
			List<PermissionDataRangeVO> listVO,
			PermissionDatatypeInfo info,PermissionRoleMenu prmPO, String buttonCode) {
		List<TreeNodeVO> listTree = new ArrayList<TreeNodeVO>();
		if(listVO!=null&&listVO.size()>0){
			
			// An istree value of "1" gives nodes the state "closed", so the UI can expand them
			// further; any other value gives flat "open" nodes.
			if(info.getIstree()!=null&&info.getIstree().trim().equals("1")){//是否树控件
			
				
				for(PermissionDataRangeVO po:listVO){
					
					TreeNodeVO menuNode = new TreeNodeVO();
					Map<String,Object> map = new HashMap<>();
					map.put("code", po.getDatacode());
					menuNode.setAttributes(map);
					menuNode.setId(po.getId()+"");
					menuNode.setText(po.getDataname());
					menuNode.setState("closed");
					menuNode.setChecked(po.isHasAuthority());
					listTree.add(menuNode);
				}
				return listTree;
			}else{
				
				for(PermissionDataRangeVO po:listVO){
					TreeNodeVO menuNode = new TreeNodeVO();
					Map<String,Object> map = new HashMap<>();
					map.put("code", po.getDatacode());
					menuNode.setAttributes(map);
					menuNode.setId(po.getId()+"");
					menuNode.setText(po.getDataname());
					menuNode.setState("open");
					menuNode.setChecked(po.isHasAuthority());
					listTree.add(menuNode);
				}
				return listTree;
			}
		}
		return listTree;
	}

	/**
	 * The grant, button, data-range, copy and role-user methods below hand their arguments to the
	 * DAO unchanged.
	 */
	@Override
	public void addRoleMenu(String roleId, String[] menuId,String dataDefault)
			throws UnCheckedException {

		permissionSetDao.addRoleMenu(roleId, menuId,dataDefault);
	}

	@Override
	public void addRoleMenuButton(String roleId, String[] buttonCode,
			String menuCode) throws UnCheckedException {
		
		permissionSetDao.addRoleMenuButton(roleId, buttonCode,menuCode);
	}

	@Override
	public void deleteRoleMenu(String roleId, String[] menuId) throws UnCheckedException {
		permissionSetDao.deleteRoleMenu(roleId, menuId);
	}

	@Override
	public void deleteRoleMenuButton(String roleId, String[] buttonCodes,
			String menuCode) throws UnCheckedException {
		permissionSetDao.deleteRoleMenuButton(roleId,buttonCodes,menuCode);
	}

	@Override
	public void saveRoleMenuDataRange(String roleId, String menuId,String dataType,String defaultSet,String[] dataCode) throws UnCheckedException {
		permissionSetDao.saveRoleMenuDataRange(roleId,menuId,dataType,defaultSet,dataCode);
	}

	@Override
	public void saveRoleMenuDataRange(RowParam rowParam) throws UnCheckedException {
		
		permissionSetDao.saveRoleMenuDataRange(rowParam);
	}

	@Override
	public void saveButtonDataRange(RowParam rowParam)
			throws UnCheckedException {

		permissionSetDao.saveButtonDataRange(rowParam);
	}

	@Override
	public void copyRole(String formroleId, String roleName, boolean isArea)
			throws UnCheckedException {
		permissionSetDao.copyRole(formroleId,roleName,isArea);
	}

	@Override
	public List<UserInfoVO> findRoleUser(String roleId, AuthorizationParam authorizationParam) throws UnCheckedException {

		// The user filter HQL comes from AuthorizationService and is passed to the DAO to limit
		// which of the role's users are returned.
		String hql = authorizationService.findAuthorizationCompleteHQL(authorizationParam);

		return permissionSetDao.findRoleUser(roleId,hql);
	}

	@Override
	public void addRoleUser(String roleId, String[] userNames)
			throws UnCheckedException {
		
		permissionSetDao.addRoleUser(roleId,userNames);
	}

	@Override
	public void deleteRoleUser(String roleId, String[] userId)
			throws UnCheckedException {
		
		permissionSetDao.deleteRoleUser(roleId,userId);
	}

	@Override
	public List<?> findUserRole(String userId) throws UnCheckedException {
		return permissionSetDao.findUserRole(userId);
	}

	@Override
	public void addUserRole(String userName, String[] roleId)
			throws UnCheckedException {
		permissionSetDao.addUserRole(userName,roleId);
		
	}

	@Override
	public void deleteUserRole(String userId, String[] roleId)
			throws UnCheckedException {
		permissionSetDao.deleteUserRole(userId,roleId);
		
	}

	@Override
	public OrgInfo getOrgById(Long id) {
		
		return permissionSetDao.getOrgById(id);
	}
	
	/**
	 * 将角色类型代码转换为中文名称
	 */
	private String changeTypeToChiness(String roletype) {
		// A null code throws NullPointerException in the switch; codes other than S, U, B and F
		// are returned unchanged, so "X" stays "X".
		switch (roletype) {
		case "S":
			roletype = "超级系统管理员";
			break;
		case "U":
			roletype = "单位系统管理员";
			break;
		case "B":
			roletype = "业务管理员";
			break;
		case "F":
			roletype = "流程角色";
			break;
		}
		return roletype;
	}

	// 转义HQL字符串字面量中的单引号
	private String escapeHql(String value) {
		// Doubles every single quote so the value can sit inside an HQL string literal, for
		// example O'Brien becomes O''Brien; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	// 将数值型ID转换为HQL数值字面量
	private String hqlNumber(String value) {
		// Parsing as long and printing again allows only digits with an optional sign, so " 042 "
		// gives "42". Other input throws NumberFormatException, and null throws
		// NullPointerException.
		return String.valueOf(Long.parseLong(value.trim()));
	}

	@Override
	public PaginationVO findRoleListByUserName(String userName,AuthorizationParam authorizationParam,
			Pagination pagination) {
		PaginationVO vo = new PaginationVO();
		
		String unitCode = "";
		
		List<Object> listUnit = authorizationService.findAuthorizationUnit(authorizationParam);
		
		// With no authorized units, the new PaginationVO is returned without rows or total set.
		if(listUnit!=null && listUnit.size()>0){
		
		StringBuffer strb = new StringBuffer("");
		for (Object o : listUnit) {
			strb.append("'" + escapeHql(o.toString()) + "',");
		}
		unitCode = "(" + strb.substring(0, strb.length() - 1) + ")";
		// Unlike findRoleInfo, roles with no org code are left out, and only roles in the normal
		// state count. Roles the user holds are flagged ischeck and sorted first, then by id.
		String hql = "select new com.briverex.model.vo.PermissionRoleInfoVO(r.id, r.rolename, r.type, r.remark, r.state,"
				+ "case when r.id in  "
				+ "( select ru.roleId from PermissionRoleUser ru where ru.userName = '" + escapeHql(userName) + "') then true else false end as ischeck ) "
				+ "from PermissionRoleInfo r " 
				+ "where r.orgcode in "
				+ unitCode + " and r.state = '"+AppConstant.DATA_NORMAL_STATUS+"' " +
				" and r.type != '"+AppConstant.ROLE_TYPE_SUPER+"' order by ischeck desc , r.id asc";
		vo = permissionSetDao.findRoleInfo(hql, pagination);
		
		List<PermissionRoleInfoVO> roleList = (List<PermissionRoleInfoVO>) vo.getRows();
		// Type codes are swapped for labels as in findRoleInfo; an empty page is returned as the
		// DAO produced it.
		if(roleList!=null && roleList.size()>0){
			for (PermissionRoleInfoVO roleInfo : roleList) {
				String roletype = changeTypeToChiness(roleInfo.getType());
				roleInfo.setType(roletype);
			}
			return vo;
		}
		}
		
			return vo;
	}
	

	public void setPermissionSetDao(PermissionSetDao permissionSetDao) {
		this.permissionSetDao = permissionSetDao;
	}

	public PermissionSetDao getPermissionSetDao() {
		return permissionSetDao;
	}

	public AuthorizationService getAuthorizationService() {
		return authorizationService;
	}

	public void setAuthorizationService(AuthorizationService authorizationService) {
		this.authorizationService = authorizationService;
	}

	@Override
	public List<UserInfoVO> findRoleUserOrg(String roleId, String orgCode) throws UnCheckedException {
		// Looks up the role's users within the given org code; no authorization filter is applied
		// here.
		return permissionSetDao.findRoleUserOrg(roleId,orgCode);
	}
}
