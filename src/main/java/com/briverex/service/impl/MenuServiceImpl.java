/*
 * Service layer for the menu tree: it reads menus and buttons through MenuDao and turns them into
 * MenuVO lists, TreeNodeVO nodes for a tree widget, or PaginationVO pages. It also adds, edits and
 * soft-deletes menus, and checks codes and child counts before those changes. The only shared
 * state is the injected menuDao, so setMenuDao must run before any other method. Several queries
 * resolve the signed-in user through UserUtil. Every query except the root-tree and lookup-by-id
 * calls leaves out menus whose satatus is 'D', which is how removed menus are marked.
 */
package com.briverex.service.impl;

import com.briverex.dao.MenuDao;
import com.briverex.model.pojo.Button;
import com.briverex.model.pojo.Menu;
import com.briverex.model.pojo.PermissionDatatypeInfo;
import com.briverex.model.vo.FieldVO;
import com.briverex.model.vo.MenuVO;
import com.briverex.model.vo.MessageVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.TreeNodeVO;
import com.briverex.service.MenuService;
import com.briverex.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;

/**
 * 菜单业务处理实现类
 *
 */

public class MenuServiceImpl implements MenuService {
	/**
	 * Set only through setMenuDao; each method below dereferences it without a null check.
	 */
	private MenuDao menuDao;
	public void setMenuDao(MenuDao menuDao) {
		this.menuDao = menuDao;
	}
	
	@Override
	public List<MenuVO> findMenusBeneathByLevel(String userName, String menuId) {
		List<MenuVO> listVO = new ArrayList<MenuVO>();
		// 获取当前节点下的菜单（权限分离）
		List<Menu> listPO = null;
		// The DAO applies the user's permissions; an empty or null result gives an empty list,
		// never null.
		listPO = menuDao.findMenusBeneathByLevel(userName, menuId);
		if(listPO != null && listPO.size() > 0){
			for (Menu po : listPO) {
				MenuVO vo = new MenuVO();
				// Copies same-named properties from the entity into a fresh VO, so each VO is
				// independent of the others.
				BeanUtils.copyProperties(po, vo);
				listVO.add(vo);
			}
			return listVO;
		} else {
			return listVO;
		}
	}

	@Override
	public List<MenuVO> findMenusBeneathByLevel(String userName, String menuId,MenuVO menuVO) {
		List<MenuVO> listVO = new ArrayList<MenuVO>();
		List<Menu> listPO = null;
		// Same as the two-argument form, but the DAO may also filter by fields of menuVO.
		listPO = menuDao.findMenusBeneathByLevel(userName, menuId,menuVO);
		if(listPO != null && listPO.size() > 0){
			for (Menu po : listPO) {
				MenuVO vo = new MenuVO();
				BeanUtils.copyProperties(po, vo);
				listVO.add(vo);
			}
			return listVO;
		} else {
			return listVO;
		}
	}
	
	@Override
	public List<TreeNodeVO> findMenusTreeByLevel(String userName, String menuId) {
		List<TreeNodeVO> listVO = new ArrayList<TreeNodeVO>();
		// 获取当前节点下的菜单（权限分离）
		List<Menu> listPO = null;
		listPO = menuDao.findMenusBeneathByLevel(userName, menuId);
		if(listPO != null && listPO.size() > 0){
			for (Menu po : listPO) {
				TreeNodeVO menuNode = new TreeNodeVO();
				// Extra data the tree client reads from each node: its address, code and M/F type.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("url", po.getAddress());
				map.put("code", po.getCode());
				map.put("type", po.getType());
				menuNode.setAttributes(map);
				// The numeric id is turned into a string, e.g. 42 becomes "42".
				menuNode.setId(po.getId()+"");
				menuNode.setText(po.getName());
				// The icon class and the state both take treestatus, so a module shows a
				// closed-folder icon and a function an open one.
				menuNode.setIconCls(po.getTreestatus());
				menuNode.setState(po.getTreestatus());
				listVO.add(menuNode);
			}
			return listVO;
		} else {
			return listVO;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TreeNodeVO> findMenusTree(String userName, String menuId,String module) {
		List<TreeNodeVO> listVO = new ArrayList<TreeNodeVO>();
		List<Menu> listPO = new ArrayList<Menu>();
		// Module "C" means the current user's common menus, taken from findCommonMenuList rather
		// than from the permission tree query.
		if("C".equals(module)){
			listPO = (List<Menu>) this.findCommonMenuList();
		}else {
			listPO = menuDao.findMenusTree(userName, menuId,module);
		}
		
		if(listPO != null && listPO.size() > 0){
			for (Menu po : listPO) {
				TreeNodeVO menuNode = new TreeNodeVO();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("url", po.getAddress());
				map.put("code", po.getCode());
				menuNode.setAttributes(map);
				menuNode.setId(po.getId()+"");
				menuNode.setText(po.getName());
				// Unlike the other tree builders, this one uses the menu's own iconCls.
				menuNode.setIconCls(po.getIconCls());
				menuNode.setState(po.getTreestatus());
				listVO.add(menuNode);
			}
			return listVO;
		} else {
			return listVO;
		}
	}
	@Override
	public List<MenuVO> findMenusBeneath(String userId, Long menuId) {
		return menuDao.findMenusBeneath(userId, menuId);
	}

	@Override
	public List<MenuVO> findButtonList(String menuId) {
		List<MenuVO> btnList = new ArrayList<MenuVO>();
		// Buttons are copied into MenuVO so callers get the same type as for menus.
		List<Button> list = (List<Button>) menuDao.findButtonList(menuId);
		if(list != null && list.size() > 0){
			for (Button m : list) {
				MenuVO vo = new MenuVO();
				BeanUtils.copyProperties(m, vo);
				btnList.add(vo);
			}
			return btnList;
		} else {
			return btnList;
		}
	}

	@Override
	public Boolean hasAuthority(String userId, Long menuId) {
		return menuDao.hasAuthority(userId, menuId);
	}

	@Override
	public void updateMenu(MenuVO menu) {
		Menu po = menuDao.get(menu.getId());
		po.setName(menu.getName());
		po.setDesc(menu.getDesc());
		po.setAddress(menu.getAddress());
		// "模块" or "M" become "M" and anything else becomes "F"; a module is closed in the tree.
		// Nothing here calls save; only the loaded entity is changed.
		po.setType(menu.getType().equals("模块")||menu.getType().equals("M") ? "M":"F");
		if(po.getType().equals("M"))
			po.setTreestatus("closed");
		else {
			po.setTreestatus("open");
		}
		po.setSeqno(menu.getSeqno());
		po.setDatatype(menu.getAuthoritydatatype());
		System.out.println("update...............");
	}

	@Override
	public String generateLevelCode(Long pId,Long id) {
		return menuDao.generateLevelCode(pId, id);
	}

	@Override
	public String generateMenuCode(Long id) {
		return menuDao.generateMenuCode(id);
	}

	/**
	 * Also reopens nothing: the parent, if it was a leaf ("open"), is switched to "closed" so it
	 * can show the new child.
	 */
	@Override
	public TreeNodeVO addMenu(MenuVO vo) {
		vo.setSatatus("N");
		// Unboxes the VO's parent id, so a null pid throws before any DAO call.
		long pid = vo.getPid();
		Menu pmenu = menuDao.get(pid);
		if("open".equals(pmenu.getTreestatus())){
			pmenu.setTreestatus("closed");
		}
		Menu po = new Menu();
		//根据类型 M和F设置状态
		if(vo.getType().equals("模块")){
			vo.setType("M");
			po.setTreestatus("closed");
		}else {
			vo.setType("F");
			po.setTreestatus("open");
		}
		// The type is normalised on the VO before this copy so that the entity receives "M" or
		// "F".
		BeanUtils.copyProperties(vo, po);
		String condition = " and o.pid=?0";
		Object[] params = {pid};
		// 父节点
		String firstLevelcode = pmenu.getLevelcode();
		// 重新生成当前节点
		long findCount = menuDao.findCount(condition, params);
		// The child index is the parent's current child count plus one, kept to four digits. For
		// example, 3 existing children give 10004, then "0004". With parent levelcode "0001" the
		// new levelcode is "00010004".
		String secondLevecode = String.valueOf(findCount+10001).substring(1);
		po.setLevelcode(firstLevelcode+secondLevecode);

		po.setDatatype(vo.getAuthoritydatatype());
		// The id is known only after save; the super role is linked to the menu only when a
		// positive id comes back, otherwise the caller gets null.
		long returnId = (Long) menuDao.save(po);
		if(returnId > 0){
			// 超级管理员对应新增的菜单
			menuDao.setMenuForSuperRole(po);
			TreeNodeVO menuNode = new TreeNodeVO();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", po.getAddress());
			map.put("code", po.getCode());
			map.put("levelcode", po.getLevelcode());
			map.put("type", po.getType());
			menuNode.setAttributes(map);
			menuNode.setId(po.getId()+"");
			menuNode.setText(po.getName());
			menuNode.setIconCls(po.getTreestatus());
			menuNode.setState(po.getTreestatus());
			return menuNode;
		}else
			return null;
	}

	@Override
	public Map<String, Object> delMenu(long[] ids) {
		Map<String, Object> result = new HashMap<String, Object>();
		StringBuffer nameBuffer = new StringBuffer();
		Map<Long,String> map = new HashMap<Long, String>();
		List<Long> is_delete = new ArrayList<Long>();
		for (long id : ids) {
			Menu menu = menuDao.get(id);
			Object[] params = {id};
			long childCount = menuDao.findCount(" and o.pid=?0 and o.satatus!='D'", params);
			if(childCount>0){
				//存在子菜单不能删除。
				map.put(menu.getId(),menu.getName());
			}else{
				//不存在可以直接删除。
				is_delete.add(id);
				// A soft delete: the row stays and only its status changes.
				menu.setSatatus("D");
			}
		}
		if(map.size()==0){
			result.put("status", true);
			result.put("message", "删除成功!");
			result.put("ids_d", is_delete.toArray());
			result.put("timeout", 3000);
			return result;
		}else{
			nameBuffer.append("删除失败! ");
			for(String string:map.values()){
				// For names A and B this builds "A  ,B  ,", and the next step drops the final
				// comma.
				nameBuffer.append(string).append("  ,");
			}
			nameBuffer.deleteCharAt(nameBuffer.length()-1);
			nameBuffer.append("含有子菜单,请先删除子菜单。");
			
			result.put("ids_d", is_delete.toArray());
			result.put("message", nameBuffer.toString());
			result.put("status", false);
		}
		return result;
	}

	@Override
	public Object checkRoleMenuCount(long[] ids) {
		if(ids.length!=0){
			long id = ids[0];
			Menu menu = menuDao.get(id);
			String hql="select count(id) from PermissionRoleMenu o where o.menuCode=?";
			Object[] params={menu.getCode()};
			long count = menuDao.findCountByFullHql(hql, params);
			if(count>0){
				return new MessageVO(false,"菜单已分配，如果删除会导致某些正在使用该菜单的用户不正常退出，是否继续？");
			}else {
				return new MessageVO(true,"是否删除选中的菜单?");
			}
		}
		return null;
	}

	@Override
	public Long addField(FieldVO field) {
		return menuDao.addField(field);
	}

	@Override
	public int updateField(FieldVO field) {
		return menuDao.updateField(field);
	}

	@Override
	public void delField(Long fieldId) {
		menuDao.delField(fieldId);
	}


	@Override
	public String[] getWhereClause(String menuCode) {
		return menuDao.getWhereClause(menuCode);
	}

	@Override
	public List<TreeNodeVO> findMenusTree(MenuVO menuVO) {
		List<TreeNodeVO> listVO = new ArrayList<TreeNodeVO>();
		Long menuId = menuVO.getId();
		// A null id is treated as 0.
		if(menuId== null)
			menuId = 0L;
		List<Menu> listPO = menuDao.findMenusTree(menuId);
		if(listPO != null && listPO.size() > 0){
			for (Menu po : listPO) {
				TreeNodeVO menuNode = new TreeNodeVO();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("url", po.getAddress());
				map.put("code", po.getCode());
				map.put("levelcode", po.getLevelcode());
				map.put("type", po.getType());
				menuNode.setAttributes(map);
				menuNode.setId(po.getId()+"");
				menuNode.setText(po.getName());
				menuNode.setIconCls(po.getTreestatus());
				menuNode.setState(po.getTreestatus());
				listVO.add(menuNode);
			}
			return listVO;
		} else{
			return listVO;
		}
	}

	@Override
	public PaginationVO findMenusBeneathByLevel(MenuVO menuVO) {
		// Page 0 is taken as page 1 before the query.
		if(menuVO.getPage()== 0){
			menuVO.setPage(1);
		}
		PaginationVO paginationVO = new PaginationVO();
		List<MenuVO> listVO = new ArrayList<MenuVO>();
		String condition = " and o.pid=?0 and o.satatus!=?1";
		Object[] params = {menuVO.getId(),"D"};
		Map<String, String> orderby = new HashMap<String, String>();
		orderby.put("seqno", "asc");
		List<Menu> listPO = menuDao.findAll(condition,params,orderby,menuVO.getPage(),menuVO.getRows());
		if(listPO != null && listPO.size() > 0){
			for (Menu po : listPO) {
				MenuVO vo = new MenuVO();
				BeanUtils.copyProperties(po, vo);
				// The entity's datatype has a different VO property name, so it is copied by hand.
				vo.setAuthoritydatatype(po.getDatatype());
				listVO.add(vo);
			}
		}
		// The total uses the same condition and parameters, so it counts every matching child, not
		// just this page.
		long total = menuDao.findCount(condition, params);
		paginationVO.setRows(listVO);
		paginationVO.setTotal(total);
		return paginationVO;
	}

	@Override
	public PaginationVO findUserUncommonMenuList(String[] menuCodes) {
		// Builds one positional placeholder per code. For three codes the list becomes "?0, ?1, ?2
		// )" once the final comma is removed.
		StringBuffer conditions = new StringBuffer(" and o.satatus!='D' and o.code not in(");
		System.out.println(menuCodes.length);
		for (int i = 0; i < menuCodes.length; i++) {
			conditions.append("?"+i+", ");
		}
		int length = conditions.length();
		//去掉最后一个逗号
		conditions.deleteCharAt(length-2);
		conditions.append(")");
		HashMap<String, String> orderby = new HashMap<String, String>();
		orderby.put("seqno",
				"asc");
		// Always the first page of ten.
		int page=1;
		int rows=10;
				
		List<Menu> list = menuDao.findAll(conditions.toString(),menuCodes,null,page,rows);
		long total = menuDao.findCount(conditions.toString(), menuCodes);
		return new PaginationVO(list, total);
	}

	@Override
	public Object findUserUncommonMenuList() {
		String userName = UserUtil.getCurrentUser().getUserName();
		// Leaf menus ("open") that the current user reaches through any role, minus those already
		// in the user's common list. The params follow the order of the three '?' marks.
		String hql = "from Menu where code not in(select c.menuCode from UserCommonMenu c where c.userName =?) and treestatus=? "+
					"and code in(select rm.menuCode from PermissionRoleMenu rm where rm.roleId in(select ru.roleId from PermissionRoleUser ru where ru.userName=?)) and satatus!='D'" ;
		Object[] params = {userName,"open",userName};
		return menuDao.findAllByFullHql(hql, 0, 0, params);
	}

	@Override
	public Object findCommonMenuList() {
		// Menus in the current user's common list, plus any with status 'E'.
		String hql="from Menu where code in(select menuCode from UserCommonMenu where userName = ?) and satatus!='D' or satatus='E'";
		String userName = UserUtil.getCurrentUser().getUserName();
		Object[] params={userName};
		return menuDao.findAllByFullHql(hql, 0, 0, params);
	}
	@Override
	public Object findCommonMenuList2() {
		// Same as findCommonMenuList but without the status 'E' clause.
		String hql="from Menu where code in(select menuCode from UserCommonMenu where userName = ?) and satatus!='D'";
		String userName = UserUtil.getCurrentUser().getUserName();
		Object[] params={userName};
		return menuDao.findAllByFullHql(hql, 0, 0, params);
	}
	@Override
	public Object findUserUncommonMenuList(MenuVO menuVO) {
		String userName = UserUtil.getCurrentUser().getUserName();
		String hql = "from Menu where code not in(select c.menuCode from UserCommonMenu c where c.userName =?) and treestatus=? "+
				"and code in(select rm.menuCode from PermissionRoleMenu rm where rm.roleId in(select ru.roleId from PermissionRoleUser ru where ru.userName=?)) and satatus!='D'"  ;
		StringBuffer buffer=new StringBuffer(hql);
		//条件查询
		String name = menuVO.getName();
		String type =  menuVO.getType();
		long pid = menuVO.getPid();//上级id
		String code = menuVO.getCode();
		// Each optional filter appends its clause and its value in step, so the positional '?'
		// marks stay aligned with params.
		List<Object> params=new ArrayList<Object>();
		params.add(userName);
		params.add("open");
		params.add(userName);
		if(name!=null&&StringUtils.isNotBlank(name)){
			buffer.append(" and name like ?");
			// The name and code filters are substring matches, e.g. "user" becomes "%user%".
			params.add("%"+name+"%");
		}
		if(code!=null&&StringUtils.isNotBlank(code)){
			buffer.append(" and code like ?");
			params.add("%"+code+"%");
		}
		// A pid of 0 means no parent filter.
		if(pid!=0){
			buffer.append(" and pid =?");
			params.add(pid);
		}
		if(type!=null&&StringUtils.isNotBlank(type)){
			buffer.append(" and type=?");
			params.add(type);
		}
		//查询条件处理完成
		return menuDao.findAllByFullHql(buffer.toString(), 0, 0, params.toArray());
	}

	@Override
	public Object checkMenuCode(MenuVO menuVO) {
		String condition = " and o.code=?0";
		Object[] params = {menuVO.getCode()};
		// Returns true only when no menu, deleted or not, already uses this code.
		long count = menuDao.findCount(condition, params);
		if(count!=0){
			return false;
		}else {
			return true;
		}
	}

	@Override
	public Object checkMenuType(MenuVO menuVO) {
		String condition=" and o.pid=?0 and o.satatus!='D'";
		Object[] params={menuVO.getId()};
		// A menu's type may change only while it has no live children.
		long count = menuDao.findCount(condition, params);
		if(count>0){
			//有子节点不能更改类型
			return false;
		}else {
			//没有子节点，可以更改类型
			return true;
		}
	}

	@Override
	public Object findMenuListByCondition(MenuVO menuVO) {
		//查询条件
		String hql="from Menu where satatus!='D'";
		StringBuffer buffer=new StringBuffer(hql);
		//条件查询
		String name = menuVO.getName();
		String type =  menuVO.getType();
		long pid = menuVO.getPid();//上级id
		String code = menuVO.getCode();
		List<Object> params=new ArrayList<Object>();
		
		if(name!=null&&StringUtils.isNotBlank(name)){
			buffer.append(" and name like ?");
			params.add("%"+name+"%");
		}
		if(code!=null&&StringUtils.isNotBlank(code)){
			buffer.append(" and code like ?");
			params.add("%"+code+"%");
		}
		if(pid!=0){
			buffer.append(" and pid =?");
			params.add(pid);
		}
		if(type!=null&&StringUtils.isNotBlank(type)){
			buffer.append(" and type=?");
			params.add(type);
		}
		// The count query reuses the filtered HQL and the same params, so the total matches the
		// listed rows.
		String hqlCount="select count(id) "+buffer.toString();
		//查询条件处理完成
		List<Object> list = menuDao.findAllByFullHql(buffer.toString(), menuVO.getPage(), menuVO.getRows(), params.toArray());
		long total = menuDao.findCountByFullHql(hqlCount, params.toArray());
		
		return new PaginationVO(list, total);
	}

	@Override
	public Map<Long, String> getDataTypes() {
		Map<Long,String> map=new HashMap<Long, String>();
		List<Object> list = menuDao.getPermissionList();
		for (Object object : list) {
			System.out.println(object);
			PermissionDatatypeInfo info=(PermissionDatatypeInfo) object;
			// An entry with a repeated id replaces the earlier one.
			map.put(info.getId(), info.getTypename());
		}
		return map;
	}

	@Override
	public List<MenuVO> findMenusBeneathByCode(String userId, String code) {
		// Resolves the code to a menu, then lists its children by id; the userId argument is
		// passed on as the user name.
		Menu menu = menuDao.findMenuByCode(code);
		return findMenusBeneathByLevel(userId, String.valueOf(menu.getId()));
	}
}
