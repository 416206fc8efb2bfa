/*
 * Stores and queries role-based permissions through the current Hibernate session: roles,
 * role-to-menu grants, per-button grants, data-range entries and role-user links. Menu grants
 * follow the menu tree, so adding a menu also grants the menus below it (through type "M" menus)
 * and any ancestors not yet granted, and removing a menu first clears grants under it. Data ranges
 * are read through a PermissionDatatypeInfo row whose column and entity names are spliced into
 * HQL, so one method can list any mapped table, either flat or as a partly expanded tree.
 * deleteRole needs an active Spring transaction, because it marks that transaction rollback-only.
 */
package com.briverex.dao.impl;

import com.briverex.dao.PermissionSetDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.Menu;
import com.briverex.model.pojo.MenuButtonRelation;
import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.pojo.PermissionDataRange;
import com.briverex.model.pojo.PermissionDatatypeInfo;
import com.briverex.model.pojo.PermissionMenuButton;
import com.briverex.model.pojo.PermissionRoleInfo;
import com.briverex.model.pojo.PermissionRoleMenu;
import com.briverex.model.pojo.PermissionRoleUser;
import com.briverex.model.pojo.user.UserInfo;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.PermissionDataRangeVO;
import com.briverex.model.vo.PermissionRoleInfoVO;
import com.briverex.model.vo.RowParam;
import com.briverex.model.vo.TreeNodeVO;
import com.briverex.model.vo.UserInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.springframework.beans.BeanUtils;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Paging, get, save, update, find, findByHql and getCurrentSession come from PaginationDaoImpl,
 * typed here to PermissionRoleInfo, and the methods below call them directly.
 */
public class PermissionSetDaoImpl extends PaginationDaoImpl<PermissionRoleInfo> implements PermissionSetDao{

	@Override
	public OrgInfo getOrgById(Long id) {
		// Session.get returns null when no row has this id; it does not throw.
		return (OrgInfo) getCurrentSession().get(OrgInfo.class, id);
	}
	
	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoles(java.lang.String)
	 */
	@Override
	public List<PermissionRoleInfoVO> findRoles(String roleName) throws UnCheckedException {
		List<PermissionRoleInfoVO> listVO=new ArrayList<PermissionRoleInfoVO>();
		List<PermissionRoleInfo> listPO=new ArrayList<PermissionRoleInfo>();
		// The name must match exactly. The query has no filter on state, so roles that deleteRole
		// marked "D" are returned as well.
		String hql="select r from PermissionRoleInfo r where r.rolename = :roleName";
		listPO = getCurrentSession().createQuery(hql).setParameter("roleName", roleName).list();
		// The null case and the empty case both return the same new, non-null list, so callers can
		// test its size without a null check.
		if(listPO!=null && listPO.size()>0){
			for (PermissionRoleInfo roleInfo : listPO) {
				PermissionRoleInfoVO roleInfoVO = new PermissionRoleInfoVO();
				BeanUtils.copyProperties(roleInfo, roleInfoVO);
				listVO.add(roleInfoVO);
			}
			return listVO;
		}else{
			return listVO;
		}
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoleList(java.lang.String)
	 */
	@Override
	public List<PermissionRoleInfoVO> findRoleList(String hql) {
		// Runs the caller's HQL as given. The element type is whatever the query selects; the
		// declared VO type is not checked at runtime.
		Query query = getCurrentSession().createQuery(hql);
		List<PermissionRoleInfoVO> roleList = query.list();
		return roleList;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoleDetail(java.lang.String)
	 */
	@Override
	public PermissionRoleInfoVO findRoleDetail(String roleId) throws UnCheckedException {
		//查询出role信息
		if(roleId != null && !roleId.trim().equals("")){
			// A null or blank id has already returned null. A non-numeric id throws
			// NumberFormatException from parseLong, and an id with no row gives null, which is
			// checked below.
			PermissionRoleInfo roleInfoPO = this.get(PermissionRoleInfo.class, Long.parseLong(roleId));		//角色basic
			if(roleInfoPO != null){
				PermissionRoleInfoVO roleInfoVO = new PermissionRoleInfoVO();
				// BeanUtils copies properties whose names match. Properties found on only one side
				// keep their default values in the VO.
				BeanUtils.copyProperties(roleInfoPO, roleInfoVO);
				return roleInfoVO;
			}else{
				return null;
			}
			
		}else{
			return null;
		}
		
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#addRole(com.briverex.model.vo.PermissionRoleInfoVO)
	 */
	@Override
	public void addRole(PermissionRoleInfoVO roleInfoVO) throws UnCheckedException {
		PermissionRoleInfo roleInfoPO = new PermissionRoleInfo();
		// Same-named properties are copied from the VO into a new entity, which the inherited save
		// then persists.
		BeanUtils.copyProperties(roleInfoVO, roleInfoPO);
		save(roleInfoPO);
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#modifyRole(com.briverex.model.vo.PermissionRoleInfoVO)
	 */
	@Override
	public void modifyRole(PermissionRoleInfoVO roleInfoVO) throws UnCheckedException {
		// The role must exist, because the result is dereferenced with no null check. Only
		// modifier, modifier date, name, type and remark are overwritten, so state and any other
		// fields keep their stored values.
		PermissionRoleInfo roleInfoPO = this.get(PermissionRoleInfo.class, Long.valueOf(roleInfoVO.getId()));
		roleInfoPO.setModifier(roleInfoVO.getModifier());
		roleInfoPO.setModifierdate(roleInfoVO.getModifierdate());
		roleInfoPO.setRolename(roleInfoVO.getRolename());
		roleInfoPO.setType(roleInfoVO.getType());
		roleInfoPO.setRemark(roleInfoVO.getRemark());
		update(roleInfoPO);
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#deleteRole(java.lang.String[])
	 */
	@Override
	public  boolean deleteRole(String[] ids) throws UnCheckedException {
		// A null or empty array changes nothing and returns true. Otherwise the ids are handled in
		// order, and the first role that still has users stops the loop.
		if(ids!=null && ids.length>0){
			for (String roleId : ids) {
				// The id is parsed to a long before it is joined into the HQL, so a non-numeric id
				// throws NumberFormatException before any query runs.
				String queryHql = "from PermissionRoleUser p where p.roleId = " + Long.parseLong(roleId);
				List<?> list = findByHql(queryHql);
				if (list != null && list.size() > 0) {
					//删除角色时，当存在用户和角色的关联关系，不允许删除角色；前面已标记删除的角色随事务一并回滚
					TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
					// Example: for ids {"5","7"} where only role 7 has users, role 5 is marked "D"
					// first. Then the rollback-only flag undoes that change, so false means no
					// role was changed. currentTransactionStatus throws if no Spring transaction
					// is active.
					return false;//不能删除
				}else {
					// This is a soft delete: the row stays and its state is set to "D". get(0)
					// requires that the id exists; an unknown id throws IndexOutOfBoundsException.
					String hql="from PermissionRoleInfo r where r.id = "+Long.parseLong(roleId);
					List<PermissionRoleInfo> roleList = this.find(hql);
					PermissionRoleInfo role = roleList.get(0);
					role.setState("D");
					this.update(role);
				}
			}
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoleInfo(java.lang.String, com.briverex.model.Pagination)
	 */
	@Override
	public PaginationVO findRoleInfo(String hql, Pagination pagination) throws UnCheckedException{
		PaginationVO paginationVO = new PaginationVO();
		Query query = getCurrentSession().createQuery(hql);
		List<PermissionRoleInfoVO> roleList = new ArrayList<PermissionRoleInfoVO>();
		// The count query is built from the caller's HQL. The +4 skips the word "from". Example:
		// "select r from PermissionRoleInfo r where r.state='A' order by r.id" becomes "select
		// count(*) from PermissionRoleInfo r where r.state='A' ". This relies on indexOfFrom
		// finding the main query's from.
		String str=hql.substring(indexOfFrom(hql)+4);//主查询的from之后(条件中可能有from，如按名称查询)
		if(str.indexOf("order by")!=-1)
			str=str.substring(0,str.indexOf("order by"));//去掉排序  防止count(*)出问题
		List<?> list = findByHql("select count(*) from "+str);
		int total = 0;
		if(list!=null && list.size()>0){
			// HQL returns count(*) as a Long, which is narrowed to int here.
			total = (int)((Long)list.get(0)).longValue();
		}
		// The page query runs only when the count is positive. A total of 0 returns an empty row
		// list and skips the second query.
		if(total>0){
			// Page numbers below 1 are treated as 1. Example: page 3 with page size 20 gives
			// firstResult 40 and at most 20 rows; page 0 gives offset 0.
			query.setFirstResult(((pagination.getCurrentPage()<1?1:pagination.getCurrentPage())-1) * pagination.getPageSize());
			query.setMaxResults(pagination.getPageSize());
			roleList = query.list();
		}			
		paginationVO.setTotal(total);
		paginationVO.setRows(roleList);
		return paginationVO;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoleMenu(java.lang.String, java.lang.String)
	 */
	@Override
	public List<?> findRoleMenu(String roleId ,String menuId) throws UnCheckedException{
		// Selects the menus whose code is granted to the role. With a menuId, the result is
		// limited to that menu's direct children. Without one, it is limited to menus coded 'S',
		// 'B' or 'F'. Both ids are parsed to long before they are joined into the query.
		String hql = " select m from Menu m where m.code in ( select rm.menuCode from PermissionRoleMenu rm "
				+ "  where rm.roleId="+Long.parseLong(roleId)+")";
		if(menuId!=null&&!menuId.trim().equals("")){
			hql=hql+" and m.pid ="+Long.parseLong(menuId.trim());
		}else{
			//默认查出系统目录
			hql=hql+" and m.id in (select menu.id from Menu menu where menu.code in ('S','B','F'))";
		}
		List<Menu> listPO=new ArrayList<Menu>();
		listPO = getCurrentSession().createQuery(hql).list();

		return listPO;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoleMenuOrButton(java.lang.String)
	 */
	@Override
	public List<?> findRoleMenuOrButton(String hql){
		// Runs the caller's HQL unchanged. The initial empty list is replaced by the query result.
		List<?> listPO=new ArrayList<Object>();
		listPO = getCurrentSession().createQuery(hql).list();

		return listPO;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoleMenuDataSet(java.lang.String, java.lang.String)
	 */
	@Override
	public List<?> findRoleMenuDataSet(String roleId,String menuId) throws UnCheckedException {
		List<PermissionRoleMenu> listPO=new ArrayList<PermissionRoleMenu>();
		// Returns the role's grant rows for the menu with this id. The "=" subquery expects at
		// most one menu code per id.
		String hql = "select p from PermissionRoleMenu p where p.roleId ="+Long.parseLong(roleId)+" and p.menuCode = "
				+" (select m.code from Menu m where m.id ="+Long.parseLong(menuId)+")";
		listPO = getCurrentSession().createQuery(hql).list();
		return listPO;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findOrgTypeByDataType(java.lang.String)
	 */
	@Override
	public List<?> findOrgTypeByDataType(String dataType)throws UnCheckedException {
		StringBuffer strb=new StringBuffer("");
		// Looks up the data-type definition by id. The result is returned as a list, and callers
		// take the first element.
		strb.append(" from PermissionDatatypeInfo dt where dt.id= "+Long.parseLong(dataType));
		List<PermissionDatatypeInfo> listPO=new ArrayList<PermissionDatatypeInfo>();
		listPO = getCurrentSession().createQuery(strb.toString()).list();

		return listPO;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoleMenuRelation(java.lang.String, java.lang.String)
	 */
	@Override
	public List<?> findRoleMenuRelation(String roleId, String menuCode) throws UnCheckedException{
		// The role id is joined into the string as a number, and the menu code is bound as a
		// parameter.
		String hql = "  select rm from PermissionRoleMenu rm   where rm.roleId="+Long.parseLong(roleId)+"and " +
				 		" rm.menuCode= :menuCode";
		List<PermissionRoleMenu> listPO=new ArrayList<PermissionRoleMenu>();
		listPO = getCurrentSession().createQuery(hql).setParameter("menuCode", menuCode).list();
		return listPO;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoleMenuDataRange(com.briverex.model.pojo.PermissionDatatypeInfo, java.lang.String, com.briverex.model.pojo.PermissionRoleMenu, java.lang.String)
	 */
	@Override
	public List<?> findRoleMenuDataRange(PermissionDatatypeInfo info,String pcode,PermissionRoleMenu prmPO,String hasChecked) throws UnCheckedException{
		// There are three paths. A tree with a parent code returns the direct children of that
		// node. A tree with no parent code returns the root level, already expanded down to every
		// granted node. A non-tree returns every row as a flat list. All three return TreeNodeVO
		// items.
		List<TreeNodeVO> listTree=new  ArrayList<TreeNodeVO>();
		List<PermissionDataRangeVO> listVO = new ArrayList<PermissionDataRangeVO>();
		// An istree value of "1" selects the tree paths; null or any other value selects the flat
		// list.
		if(info.getIstree()!=null&&info.getIstree().equals("1")){
			if(pcode!=null && !pcode.trim().equals("")){
				// When a node's children are loaded, their checked state is not looked up. It
				// comes from hasChecked: "true" makes the constant test 1=1, so every child is
				// checked; anything else gives 1=2, so none is.
				String trueStr = " 1=2 ";
				if (hasChecked!=null && hasChecked.trim().equals("true")) {
					trueStr = " 1=1 ";
				}
				// The constructor expression takes id, code column, name column, parent-code
				// column, level column and a boolean. The conditions text is appended after the
				// where clause as it is, so it must be empty or continue the clause, for example
				// by starting with "and".
				String hql ="select new com.briverex.model.vo.PermissionDataRangeVO(auth.id,auth."+info.getColumncode()
						+",auth."+info.getColumncodename()
						+",auth."+info.getColumnpcode()
				        +",auth."+info.getLevelname()
						+",case when  "+trueStr+"then true else false end)"
						+" from "+info.getObjectname()+" as auth "
						+" where auth."+info.getColumnpcode()+"= :pcode "+info.getConditions()+" ";
				listVO = getCurrentSession().createQuery(hql).setParameter("pcode", pcode).list();

				for(PermissionDataRangeVO po:listVO){
					TreeNodeVO menuNode = new TreeNodeVO();
					Map<String,Object> none=new HashMap<String, Object>();
					none.put("code", po.getDatacode());
					menuNode.setAttributes(none);
					menuNode.setId(String.valueOf(po.getId()));
					menuNode.setText(po.getDataname());
					// Each child is returned collapsed, with no children of its own. A later call
					// with the child's code as pcode loads the next level.
					menuNode.setState("closed");
					menuNode.setChecked(po.isHasAuthority());
					listTree.add(menuNode);
				}
				return listTree;
			}
			else{
				// Collects every data code granted to this role-menu relation, with or without a
				// button code.
				String hql ="select pdr.dataCode from PermissionDataRange pdr where pdr.rmrelationId = "+prmPO.getId();
				List<Object> list=this.findByHql(hql);

				// Root nodes are the rows whose parent-code column holds the literal "ROOT".
				pcode="ROOT";
				if(list==null||list.size()==0){
					// With no grants, the "-1" placeholder keeps the in (:pdr) parameter from
					// being an empty collection. As a result, only a row whose code is "-1" would
					// show as checked.
					list.add("-1");
				}
				Map<String,Object> map=new HashMap<String,Object>();
				map.put("pdr", list);
				// Fetches the level codes of the granted rows, so the branches that lead to them
				// can be opened.
				hql ="select auth."+info.getLevelname()
						+" from "+info.getObjectname()+" as auth "
						+" where auth."+info.getColumncode()+" in (:pdr) "+info.getConditions()+" ";
				
				List<Object> levelList=(List<Object>)this.find(hql,map);
				Set<String> set = new HashSet<String>();
				if( levelList!= null && levelList.size()>0){
					for (Object o1 : levelList) {
						String str = o1.toString();
						// Level codes are read as 4-character segments, and every proper ancestor
						// prefix is collected. Example: "000100020003" has length 12, so the loop
						// runs while i < 12/4-1 = 2 and adds "0001" and "00010002". The full code
						// is not added. A length of 10 gives 10/4-1 = 1 and adds only the first 4
						// characters.
						for (int i = 0; i < str.length() / 4 - 1; i++) {
							set.add(str.substring(0, (i + 1) * 4));
						}
					}
				}
				// Loads the root-level rows. A row is checked when its code is among the granted
				// codes bound to :pdr.
				hql ="select new com.briverex.model.vo.PermissionDataRangeVO(auth.id,auth."+info.getColumncode()
						+",auth."+info.getColumncodename()
						+",auth."+info.getColumnpcode()
				        +",auth."+info.getLevelname()					        
						+",case when auth."+info.getColumncode()+" in (:pdr) "+"then true else false end)"
						+" from "+info.getObjectname()+" as auth "
						+" where auth."+info.getColumnpcode()+"='"+pcode+"' "+info.getConditions()+" ";
				
				listVO=(List<PermissionDataRangeVO>)this.find(hql,map);
				for (PermissionDataRangeVO po : listVO) {
					TreeNodeVO menuNode = new TreeNodeVO();
					Map<String, Object> none = new HashMap<String, Object>();
					none.put("code", po.getDatacode());
					menuNode.setAttributes(none);
					menuNode.setId(String.valueOf(po.getId()));
					menuNode.setText(po.getDataname());
					menuNode.setChecked(po.isHasAuthority());
					menuNode.setState("closed");
					// A node whose level code is the prefix of some granted node is opened and its
					// children are loaded. The same set is passed down the recursion, so each
					// prefix opens at most one node.
					if(set!=null && set.size()>0) {
						for (String str : set) {
							if(po.getLevelcode().equals(str)){
								// Removing from the set inside the for-each loop is followed at
								// once by break, so the iterator is never used again and no
								// ConcurrentModificationException is thrown.
								set.remove(str);
								menuNode.setState("open");
								menuNode.setChildren(findDataRange(info, po.getDatacode(), list, set));
								break;
							}
						}
					}
					listTree.add(menuNode);
				}
				return listTree;
			}
		}
		else{
			//不是树
			String hql ="select new com.briverex.model.vo.PermissionDataRangeVO(auth.id,auth."+info.getColumncode()
					+",auth."+info.getColumncodename()
					+",auth."+info.getColumnpcode()
			        +",auth."+info.getLevelname()
					+",case when "
					+"auth."+info.getColumncode()+" in "
					+ "(select pdr.dataCode from PermissionDataRange pdr where pdr.rmrelationId="+prmPO.getId()+")"
					+" then true else false end)"
					+" from "+info.getObjectname()+" as auth where 1=1  "+info.getConditions()+" "; 
			// In flat mode every row that matches the conditions is returned. A row is checked
			// when its code appears in this relation's data ranges, and each row is marked "open"
			// with no children.
			listVO = getCurrentSession().createQuery(hql).list();
			for(PermissionDataRangeVO po:listVO){
				TreeNodeVO menuNode = new TreeNodeVO();
				Map<String,Object> map=new HashMap<String, Object>();
				map.put("code", po.getDatacode());
				menuNode.setAttributes(map);
				menuNode.setId(String.valueOf(po.getId()));
				menuNode.setText(po.getDataname());
				menuNode.setState("open");
				menuNode.setChecked(po.isHasAuthority());
				listTree.add(menuNode);
			}
			return listTree;
		}
	}
	
	/**
	 * 根据pdr查询orgcode,levelcode
	 * @param info
	 * @param pcode
	 * @return
	 */
	private List<TreeNodeVO> findDataRange(PermissionDatatypeInfo info,String pcode,List<Object> prmPO,Set<String> set) {
		// Loads the children of pcode and marks them checked when their code is in the granted
		// list. It then recurses into any child whose level code is still in the shared prefix
		// set. Each level of recursion removes one prefix, so the depth can be no greater than the
		// set's starting size.
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("pdr", prmPO);
		String hql ="select new com.briverex.model.vo.PermissionDataRangeVO(auth.id,auth."+info.getColumncode()
				+",auth."+info.getColumncodename()
				+",auth."+info.getColumnpcode()
		        +",auth."+info.getLevelname()					        
				+",case when auth."+info.getColumncode()+" in (:pdr) "+"then true else false end)"
				+" from "+info.getObjectname()+" as auth "
				+" where auth."+info.getColumnpcode()+"='"+pcode+"' "+info.getConditions()+" ";
		List<PermissionDataRangeVO> listVO = (List<PermissionDataRangeVO>) this.find(hql,map);
		List<TreeNodeVO> listTree=new ArrayList<TreeNodeVO>();
		for (PermissionDataRangeVO po : listVO) {
			TreeNodeVO menuNode = new TreeNodeVO();
			Map<String, Object> none = new HashMap<String, Object>();
			none.put("code", po.getDatacode());
			menuNode.setAttributes(none);
			menuNode.setId(String.valueOf(po.getId()));
			menuNode.setText(po.getDataname());
			menuNode.setChecked(po.isHasAuthority());
			menuNode.setState("closed");
			if(set!=null && set.size()>0) {
				for (String str : set) {
					// The same open-and-recurse step as the root pass. The break right after
					// remove keeps the for-each iterator from being used after the set changes.
					if(po.getLevelcode().equals(str)){
						set.remove(str);
						menuNode.setState("open");
						menuNode.setChildren(findDataRange(info, po.getDatacode(), prmPO, set));
						break;
					}
				}
			}
			listTree.add(menuNode);
		}
		return listTree;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoleMenuDataRangeByButtonCode(com.briverex.model.pojo.PermissionDatatypeInfo, java.lang.String, com.briverex.model.pojo.PermissionRoleMenu, java.lang.String)
	 */
	@Override
	public List<?> findRoleMenuDataRangeByButtonCode(PermissionDatatypeInfo info,String pcode,PermissionRoleMenu prmPO,String buttonCode) throws UnCheckedException{
		// Marks which rows are granted for one button. The tree branches return
		// PermissionDataRangeVO lists rather than tree nodes. pcode must be non-null, because it
		// is dereferenced straight away.
		List<PermissionDataRangeVO> listVO = new ArrayList<PermissionDataRangeVO>();
			// With pcode "ROOT", the result is only the codes granted at menu level, meaning data
			// ranges with a null button code. A row is checked when the same code is also granted
			// for this button, and rows are sorted by code.
			if(pcode.equals("ROOT")){
				String hql ="select new com.briverex.model.vo.PermissionDataRangeVO(auth.id,auth."+info.getColumncode()
						+",auth."+info.getColumncodename()
						+",auth."+info.getColumnpcode()
				        +",auth."+info.getLevelname()
						+",case when "
						+"auth."+info.getColumncode()+" in "
						+ "(select pdr.dataCode from PermissionDataRange pdr where  pdr.buttonCode= :buttonCode and  pdr.rmrelationId = "+prmPO.getId()+")"
						+"then true else false end)"
						+" from "+info.getObjectname()+" auth "
						
						+" where auth."+info.getColumncode()+" in ("
						+"select pdr.dataCode from PermissionDataRange pdr where "
						+" pdr.buttonCode is null and  pdr.rmrelationId = "+prmPO.getId()+") "
						+info.getConditions()+" "
						+" order by auth."+info.getColumncode()+" asc ";
				
				listVO = getCurrentSession().createQuery(hql).setParameter("buttonCode", buttonCode).list();
				return listVO;
			}
			else if (info.getIstree() != null&& info.getIstree().equals("1")) {
				// Tree case: the direct children of pcode, each checked when its code has a data
				// range for this button under this relation.
				String hql = "select new com.briverex.model.vo.PermissionDataRangeVO(auth.id,auth."
						+ info.getColumncode() + ",auth."
						+ info.getColumncodename() + ",auth."
						+ info.getColumnpcode() + ",auth."
						+ info.getLevelname() 
						+ ",case when "
						+"auth."+info.getColumncode()+" in "
						+ "(select pdr.dataCode from PermissionDataRange pdr where  pdr.buttonCode= :buttonCode and  pdr.rmrelationId = "+prmPO.getId()+")"
						+"then true else false end)"
						+ " from "
						+ info.getObjectname()
						+ " auth "
						+ " where auth."
						+ info.getColumnpcode()
						+ "= :pcode "
						+ info.getConditions() + " ";
				listVO = getCurrentSession().createQuery(hql).setParameter("buttonCode", buttonCode)
						.setParameter("pcode", pcode).list();
			} else {
				// 不是树
				String hql = "select new com.briverex.model.vo.PermissionDataRangeVO(auth.id,auth."
						+ info.getColumncode() + ",auth."
						+ info.getColumncodename() + ",auth."
						+ info.getColumnpcode() + ",auth."
						+ info.getLevelname() 
						+ ",case when "
						+"auth."+info.getColumncode()+" in "
						+ "(select pdr.dataCode from PermissionDataRange pdr where   pdr.buttonCode= :buttonCode and  pdr.rmrelationId = "+prmPO.getId()+")"
						+"then true else false end)"
						+ " from "
						+ info.getObjectname()
						+ " auth where 1=1  "
						+   info.getConditions() + " ";
				// Flat case: every row that matches the conditions, checked by the same
				// button-level subquery.
				listVO = getCurrentSession().createQuery(hql).setParameter("buttonCode", buttonCode).list();
			}
			return listVO;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#addRoleMenu(java.lang.String, java.lang.String[], java.lang.String)
	 */
	@Override
	public void addRoleMenu(String roleId, String[] menuId, String dataDefault) throws UnCheckedException{
		// A null or empty menuId array does nothing. The role is loaded once and must exist,
		// because role.getId() is dereferenced for every menu.
		if (menuId!=null && menuId.length>0) {
			PermissionRoleInfo role = (PermissionRoleInfo) getCurrentSession().get(PermissionRoleInfo.class, Long.parseLong(roleId));
			for (String mid : menuId) {
				Menu m = (Menu) getCurrentSession().get(Menu.class, Long.parseLong(mid));
				// 添加一个子节点 然后向该子节点的各级父节点添加角色权限(因为默认选中子节点是选中父节点的)
				PermissionRoleMenu roleMenu = new PermissionRoleMenu();
				
				// Only type "F" menus get the default data setting and the data type.
				if(m.getType()!=null&&m.getType().trim().equals("F")){
					roleMenu.setDefaultset(dataDefault);
					roleMenu.setDataType(m.getDatatype());
				}
				roleMenu.setRoleId(role.getId());
				roleMenu.setMenuCode(m.getCode());
				// Only ancestors are checked against existing grants. The selected menu and its
				// descendants are always inserted.
				Serializable id = getCurrentSession().save(roleMenu);	
				
				if(m.getType()!=null&&m.getType().trim().equals("F")){
					// The generated id is written back to the grant before button rows are created
					// that reference it.
					roleMenu.setId((Long)id);
					addRoleMenuButton(roleMenu); 	//为角色添加按钮功能权限
				}
				// Descendants are granted first, then the ancestor chain.
				addRoleMenu(m, role,dataDefault);// 为当前菜单的子菜单添加权限
				addRoleParentMenu(m, role,dataDefault);// 为当前菜单的父菜单添加权限
			}
		}
	}
	
	/**
	 * 为改角色当前菜单的子菜单添加权限
	 * @param m
	 * @param role
	 */
	private void addRoleMenu(Menu m,PermissionRoleInfo role,String dataDefault){
		// Only type "M" menus are descended into. Their children are granted whatever their type,
		// but the recursion goes no deeper than children that are not "M" or that have no
		// children.
		if (m.getType()!=null && m.getType().trim().equals("M")) {  //如果是子菜单权限节点才有对应得子菜单功能节点,如果子菜单权限节点编码不是 M ,就不需要去递归查询子菜单功能节点
			String hql = "from Menu m where m.pid =" + m.getId();
			List<Menu> list = getCurrentSession().createQuery(hql).list();
			if (list != null && list.size() > 0) {
				for (Menu menu : list) {
					PermissionRoleMenu roleMenu = new PermissionRoleMenu();
					if(menu.getType()!=null&&menu.getType().trim().equals("F")){
						roleMenu.setDefaultset(dataDefault);
						roleMenu.setDataType(menu.getDatatype());
					}
					roleMenu.setRoleId(role.getId());
					roleMenu.setMenuCode(menu.getCode());
					Serializable id = getCurrentSession().save(roleMenu);
					if(menu.getType()!=null&&menu.getType().trim().equals("F")){
						roleMenu.setId((Long)id);
						addRoleMenuButton(roleMenu);
					}
					addRoleMenu(menu, role,dataDefault);
				}
			}
		}
	}
	
	/**
	 * 为该角色当前菜单的各级父菜单添加权限
	 * @param m
	 * @param role
	 */
	private void addRoleParentMenu(Menu m,PermissionRoleInfo role,String dataDefault){
		// Returns the parent only when the role does not yet hold it. The climb therefore stops at
		// the first ancestor that is already granted, or when no parent row matches.
		String hql = "from Menu m where m.id ="+m.getPid()+" and m.code not in "+
			" (select rm.menuCode from PermissionRoleMenu rm" +
			" where rm.roleId = "+role.getId()+")"; //查询当前子权限编码的父权限编码,如果父权限编码还没添加此角色权限,先给补上
		List<Menu> list = getCurrentSession().createQuery(hql).list();
		if(list !=null && list.size()>0){
			for (Menu menu : list) {
				PermissionRoleMenu roleMenu = new PermissionRoleMenu();
				// Unlike the other two insert paths, a type "F" ancestor gets its default data
				// setting here but no button rows.
				if(menu.getType()!=null&&menu.getType().trim().equals("F")){
					roleMenu.setDefaultset(dataDefault);
					roleMenu.setDataType(menu.getDatatype());
				}
				roleMenu.setRoleId(role.getId());
				roleMenu.setMenuCode(menu.getCode());
				getCurrentSession().save(roleMenu);
				// Recursing from the parent just saved keeps climbing one level at a time.
				addRoleParentMenu(menu, role,dataDefault);
			}
			
		}
	}
		
	/**
	 * 为该角色添加功能按钮权限
	 * @param roleMenu
	 */
	private void addRoleMenuButton(PermissionRoleMenu roleMenu){
		//查询该菜单对应得功能按钮关系
		String hql = "select mb from MenuButtonRelation mb where mb.menuCode = '"+roleMenu.getMenuCode()+"' ";
		// Creates one button grant for each button linked to this menu code. Each grant carries
		// the role, the menu code and a reference to the grant entity.
		List<MenuButtonRelation> list = getCurrentSession().createQuery(hql).list();
		if (list!=null&& list.size()>0) {
			for (MenuButtonRelation mb : list) {
				PermissionMenuButton menuButton = new PermissionMenuButton();
				menuButton.setButton(mb.getButtonCode());
				menuButton.setRoleid(roleMenu.getRoleId());
				menuButton.setMenucode(roleMenu.getMenuCode());
				menuButton.setRmrelationid(roleMenu);
				getCurrentSession().save(menuButton);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#addRoleMenuButton(java.lang.String, java.lang.String[], java.lang.String)
	 */
	@Override
	public void addRoleMenuButton(String roleId,String[] buttonCode,String menuCode) throws UnCheckedException{
		// A null or empty button array does nothing.
		if(buttonCode != null && buttonCode.length>0){
			// 查询角色和菜单的关联关系
			List<PermissionRoleMenu> list = new ArrayList<PermissionRoleMenu>();
			String hql = "from PermissionRoleMenu p where p.roleId = " + Long.parseLong(roleId) + " and p.menuCode = :menuCode";
			list = getCurrentSession().createQuery(hql).setParameter("menuCode", menuCode).list();
			for (String bcode : buttonCode) {
				PermissionMenuButton menuButton = new PermissionMenuButton();
				menuButton.setButton(bcode);
				// The role id is parsed as an int here, so it must fit the int range even though
				// other methods parse it as a long.
				menuButton.setRoleid(Integer.parseInt(roleId));
				menuButton.setMenucode(menuCode);
				// The role must already hold a grant on menuCode. With no such grant, get(0)
				// throws IndexOutOfBoundsException.
				menuButton.setRmrelationid(list.get(0));
				getCurrentSession().save(menuButton);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#deleteRoleMenu(java.lang.String, java.lang.String[])
	 */
	@Override
	public void deleteRoleMenu(String roleId, String[] menuId)
			throws UnCheckedException {
		// This is native SQL against the physical tables. With a null or empty menuId the
		// statement is built but never run.
		String sql = "from T_SY_PERMISSION_ROLE_MENU t where t.roleid="+Long.parseLong(roleId);
		if (menuId != null && menuId.length > 0) {
			StringBuffer str = new StringBuffer("(");

			// The grants under each selected menu are cleared first, through the private overload.
			// The ids are also collected into a list. Example: {"3","9"} builds "(3,9," and the
			// trailing comma is cut below, giving "... where m.id in (3,9))".
			for (int i = 0; i < menuId.length; i++) {
				str.append(Long.parseLong(menuId[i]) + ",");
				Menu m = (Menu) getCurrentSession().get(Menu.class,
						Long.parseLong(menuId[i]));
				this.deleteRoleMenu(roleId, m);
			}
			sql+=" and t.menucode in "+
			" (select m.code from T_SY_MENU m where m.id in "
			+ str.toString().substring(0, str.length() - 1)+ "))";
			// 删除该角色关联的数据权限
			// 先删除数据域,再删除角色权限
			String delRMDSql = "delete from T_SY_PERMISSION_DATA_RANGE dr where dr.rmrelationid in " +
					" (select t.id " + sql + ")";
			String delRMSql = "delete " + sql;
			// Data ranges are deleted before grants, because their subquery finds the relation ids
			// through the grant rows. Once those rows are gone it would match nothing.
			getCurrentSession().createSQLQuery(delRMDSql).executeUpdate();
			getCurrentSession().createSQLQuery(delRMSql).executeUpdate();
		}
	}
	
	/**
	 * 删除该角色各级子菜单权限
	 * @param roleId
	 * @param m
	 */
	private void deleteRoleMenu(String roleId,Menu m){
		//如果 编码是 M 查询菜单的子菜单,删除角色和菜单的子权限关系
		if (m.getType()!=null&&m.getType().trim().equals("M")) {
			// For an "M" menu, each child is cleared recursively before the child's own data
			// ranges and grants are deleted by quoted menu code. Menus of other types, apart from
			// "F", are left alone.
			String hql = "from Menu m where m.pid ="+m.getId();
			List<Menu> list = getCurrentSession().createQuery(hql).list();
			if (list!=null&&list.size()>0) {
				String sql = " from T_SY_PERMISSION_ROLE_MENU t where t.roleid="+Long.parseLong(roleId);
				StringBuffer str = new StringBuffer("(");
				for (Menu menu : list) {
					str.append("'"+menu.getCode()+"',");
					this.deleteRoleMenu(roleId, menu);
				}
				sql+=" and t.menucode in "
				+str.toString().substring(0, str.length() - 1)+")";
				
				String delRMDSql = "delete from T_SY_PERMISSION_DATA_RANGE dr where dr.rmrelationid in " +
				" (select t.id " + sql + ")";
				String delRMSQL = "delete "+sql;
				getCurrentSession().createSQLQuery(delRMDSql).executeUpdate();
				getCurrentSession().createSQLQuery(delRMSQL).executeUpdate();
			}
		}else if(m.getType()!=null&&m.getType().trim().equals("F")){
			//如果是菜单功能编码 删除角色菜单功能关联
			String hql = "delete from  T_SY_PERMISSION_MENU_BUTTON p where p.menucode = :menuCode and p.roleid = "+Long.parseLong(roleId) ;
			// For an "F" menu only the role's button grants for that code are removed. Its grant
			// row and data ranges are removed by the caller's statement.
			getCurrentSession().createSQLQuery(hql).setParameter("menuCode", m.getCode()).executeUpdate();
		}
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#deleteRoleMenuButton(java.lang.String, java.lang.String[], java.lang.String)
	 */
	@Override
	public void deleteRoleMenuButton(String roleId, String[] buttonCodes,String menuCode) throws UnCheckedException {
		// A null or empty array does nothing. Both deletes are scoped to this role and menu code:
		// first the button-level data ranges through HQL, then the button grant rows through
		// native SQL.
		if(buttonCodes!=null && buttonCodes.length>0){
			// sql
			String hql = "delete from  T_SY_PERMISSION_MENU_BUTTON p where p.buttoncode in (:buttonCodes) "
					+ " and p.menucode = :menuCode and p.roleid = "+ Long.parseLong(roleId);
			// HQL
			String hqldel = "delete from PermissionDataRange dr where dr.rmrelationId in (select rm.id from PermissionRoleMenu rm where rm.roleId ="
					+ Long.parseLong(roleId) + " and rm.menuCode= :menuCode)  and dr.buttonCode in (:buttonCodes)";
			getCurrentSession().createQuery(hqldel).setParameter("menuCode", menuCode)
					.setParameterList("buttonCodes", buttonCodes).executeUpdate();
			getCurrentSession().createSQLQuery(hql).setParameter("menuCode", menuCode)
					.setParameterList("buttonCodes", buttonCodes).executeUpdate();
		}
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#saveRoleMenuDataRange(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String[])
	 */
	@Override
	public void saveRoleMenuDataRange(String roleId, String menuId,String dataType, String defaultSet, String[] dataCode)throws UnCheckedException {
		// Replaces the data ranges of the grant that matches role, menu, data type and default
		// set. Matching rows are deleted first, and then one row is inserted per code. Only the
		// first matching grant receives the new rows. dataCode must be non-null when such a grant
		// exists.
		String hqldel="delete from PermissionDataRange dr where dr.rmrelationId in (select rm.id from PermissionRoleMenu rm "
					+"where rm.roleId="+Long.parseLong(roleId)+" and rm.menuCode=(select m.code from Menu m where m.id="+Long.parseLong(menuId)+")"
					+" and rm.dataType="+Long.parseLong(dataType)+" and rm.defaultset= :defaultSet)";
		getCurrentSession().createQuery(hqldel).setParameter("defaultSet", defaultSet).executeUpdate();
		
		List<PermissionRoleMenu> listPO=new ArrayList<PermissionRoleMenu>();
		String hql = "select rm from PermissionRoleMenu rm where rm.roleId="+Long.parseLong(roleId)+" and rm.menuCode=(select m.code from Menu m where m.id="+Long.parseLong(menuId)+")"
				+" and rm.dataType="+Long.parseLong(dataType)+" and rm.defaultset= :defaultSet";
		listPO = getCurrentSession().createQuery(hql).setParameter("defaultSet", defaultSet).list();

		if(listPO!=null&&listPO.size()>0){
			PermissionRoleMenu roleMenu=listPO.get(0);
			for (String dc : dataCode) {
				PermissionDataRange permissionDataRange=new PermissionDataRange();
				permissionDataRange.setRmrelationId(roleMenu.getId());
				permissionDataRange.setDataCode(dc);
				getCurrentSession().save(permissionDataRange);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#saveRoleMenuDataRange(com.briverex.model.vo.RowParam)
	 */
	@Override
	public void saveRoleMenuDataRange(RowParam rowParam) throws UnCheckedException{
		// Removes every data range under the role's grant on this menu, including button-level
		// ranges, since no button code filter is applied.
		String hqldel="delete from PermissionDataRange dr where dr.rmrelationId in (select rm.id from PermissionRoleMenu rm "
			+"where rm.roleId="+Long.parseLong(rowParam.getRoleId())+" and rm.menuCode=(select m.code from Menu m where m.id="+Long.parseLong(rowParam.getMenuId())+"))";
		getCurrentSession().createQuery(hqldel).executeUpdate();
		// With no codes supplied, only the default setting is updated, in the else branch.
		if(rowParam.getDataCode()!=null&&rowParam.getDataCode().length>0){
			List<PermissionRoleMenu> listPO=new ArrayList<PermissionRoleMenu>();
			String hql = "select rm from PermissionRoleMenu rm where rm.roleId="+Long.parseLong(rowParam.getRoleId())+" and rm.menuCode=(select m.code from Menu m where m.id="+Long.parseLong(rowParam.getMenuId())+")";
			listPO = getCurrentSession().createQuery(hql).list();
			if(listPO!=null&&listPO.size()>0){
				PermissionRoleMenu roleMenu=listPO.get(0);
				StringBuffer strb=new StringBuffer("");
				strb.append("select dt from PermissionDatatypeInfo dt where dt.id= "+listPO.get(0).getDataType());
				List<PermissionDatatypeInfo> dataInfo =new ArrayList<PermissionDatatypeInfo>();
				dataInfo = getCurrentSession().createQuery(strb.toString()).list();
				// The data type comes from the first grant, and its definition must exist; get(0)
				// is taken without a check.
				PermissionDatatypeInfo info = dataInfo.get(0);
				if(info.getIstree()!=null&&info.getIstree().equals("1")){
					// The selected rows are loaded in level-code order, so the shallowest selected
					// node comes first.
					String str = "select new com.briverex.model.vo.PermissionDataRangeVO(t.id,t."+info.getColumncode()
										+",t."+info.getColumncodename()
										+",t."+info.getColumnpcode()
								       +",t."+info.getLevelname()+")"
								       +" from "+info.getObjectname()+" t "
								       +" where t."+info.getColumncode()+" in (:code) order by t."+info.getLevelname();
					Map<String,Object> map = new HashMap<String,Object>();
					map.put("code", rowParam.getDataCode());
					List<PermissionDataRangeVO> dataVO=(List<PermissionDataRangeVO>)this.find(str,map);
					if(dataVO!=null&&dataVO.size()>0){
						List<String> dataCodeList = new ArrayList<String>();
						// Only the topmost selected nodes are saved. Example: A at level 0001, B
						// at 00010002 and C at 0003. Round 1 saves A and requeries excluding
						// "0001%", leaving C. Round 2 saves C and excludes "0003%", leaving
						// nothing, so A and C are stored.
						while(!dataVO.isEmpty()){
							PermissionDataRange permissionDataRange = new PermissionDataRange();
							permissionDataRange.setRmrelationId(roleMenu.getId());
							permissionDataRange.setDataCode(dataVO.get(0).getDatacode());
							getCurrentSession().save(permissionDataRange);
							dataCodeList.clear();
							for (int i=0;i<dataVO.size();i++) {
								dataCodeList.add(dataVO.get(i).getDatacode());								
							};
							String strhql = "select new com.briverex.model.vo.PermissionDataRangeVO(t.id,t."+info.getColumncode()
												+",t."+info.getColumncodename()
												+",t."+info.getColumnpcode()
											       +",t."+info.getLevelname()+")"
											       +" from "+info.getObjectname()+" t "
											       +" where t."+info.getLevelname()+" not like :level and t."+info.getLevelname()+"!= :thislevel "+
											       		" and  t."+info.getColumncode()+" in (:code) "										       
											       +" order by t."+info.getLevelname();
							Map<String,Object> map1 = new HashMap<String,Object>();
							map1.put("code", dataCodeList);
							// The "not like" pattern removes the saved node's descendants. The
							// "!=" test removes the saved node itself, and the code list holds the
							// rows still waiting.
							map1.put("level", dataVO.get(0).getLevelcode()+"%");
							map1.put("thislevel", dataVO.get(0).getLevelcode());
							dataVO=(List<PermissionDataRangeVO>)this.find(strhql,map1);
						}
					}
				}else{
						// Flat types store one row per code exactly as given; duplicate codes give
						// duplicate rows.
						for (String dc : rowParam.getDataCode()) {
							PermissionDataRange permissionDataRange = new PermissionDataRange();
							permissionDataRange.setRmrelationId(roleMenu.getId());
							permissionDataRange.setDataCode(dc);
							getCurrentSession().save(permissionDataRange);
						}
				}
				// defaultSet must be non-null, because it is trimmed without a check. The value is
				// stored on the shared grant row.
				roleMenu.setDefaultset(rowParam.getDefaultSet().trim());
				getCurrentSession().update(roleMenu);
			}
		}
		else{
			List<PermissionRoleMenu> listPO=new ArrayList<PermissionRoleMenu>();
			String hql = "select rm from PermissionRoleMenu rm where rm.roleId="+Long.parseLong(rowParam.getRoleId())+" and rm.menuCode=(select m.code from Menu m where m.id="+Long.parseLong(rowParam.getMenuId())+")";
			listPO = getCurrentSession().createQuery(hql).list();
			if(listPO!=null&&listPO.size()>0){
				PermissionRoleMenu roleMenu=listPO.get(0);
				roleMenu.setDefaultset(rowParam.getDefaultSet().trim());
				getCurrentSession().update(roleMenu);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#saveButtonDataRange(com.briverex.model.vo.RowParam)
	 */
	@Override
	public void saveButtonDataRange(RowParam rowParam) throws UnCheckedException{
		// Only this button's data ranges are deleted. Menu-level ranges and ranges of other
		// buttons stay.
		String hqldel = "delete from PermissionDataRange dr where dr.rmrelationId in (select rm.id from PermissionRoleMenu rm where rm.roleId="
				+Long.parseLong(rowParam.getRoleId())+" and rm.menuCode=(select m.code from Menu m where m.id="+Long.parseLong(rowParam.getMenuId())+"))"
				+" and dr.buttonCode = :buttonCode";
		getCurrentSession().createQuery(hqldel).setParameter("buttonCode", rowParam.getButtonCode()).executeUpdate();
		List<PermissionRoleMenu> listPO=new ArrayList<PermissionRoleMenu>();
		String hql = "select rm from PermissionRoleMenu rm where rm.roleId="+Long.parseLong(rowParam.getRoleId())+" and rm.menuCode=(select m.code from Menu m where m.id="+Long.parseLong(rowParam.getMenuId())+")";
		listPO = getCurrentSession().createQuery(hql).list();
		if(listPO!=null&&listPO.size()>0){
			PermissionRoleMenu roleMenu=listPO.get(0);
			StringBuffer strb=new StringBuffer("");
			strb.append("select dt from PermissionDatatypeInfo dt where dt.id= "+listPO.get(0).getDataType());
			List<PermissionDatatypeInfo> dataInfo =new ArrayList<PermissionDatatypeInfo>();
			dataInfo = getCurrentSession().createQuery(strb.toString()).list();
			PermissionDatatypeInfo info = dataInfo.get(0);
			// Tree pruning works as in saveRoleMenuDataRange: only the topmost selected nodes are
			// stored, each tagged with the button code.
			if(info.getIstree()!=null&&info.getIstree().equals("1")){
				String str = "select new com.briverex.model.vo.PermissionDataRangeVO(t.id,t."+info.getColumncode()
									+",t."+info.getColumncodename()
									+",t."+info.getColumnpcode()
							       +",t."+info.getLevelname()+")"
							       +" from "+info.getObjectname()+" t "
							       +" where t."+info.getColumncode()+" in (:code) order by t."+info.getLevelname();
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("code", rowParam.getDataCode());
				List<PermissionDataRangeVO> dataVO=(List<PermissionDataRangeVO>)this.find(str,map);
				if(dataVO!=null&&dataVO.size()>0){
					List<String> dataCodeList = new ArrayList<String>();
					while(!dataVO.isEmpty()){
						PermissionDataRange permissionDataRange = new PermissionDataRange();
						permissionDataRange.setRmrelationId(roleMenu.getId());
						permissionDataRange.setDataCode(dataVO.get(0).getDatacode());
						permissionDataRange.setButtonCode(rowParam.getButtonCode());
						getCurrentSession().save(permissionDataRange);
						dataCodeList.clear();
						for (int i=0;i<dataVO.size();i++) {
							dataCodeList.add(dataVO.get(i).getDatacode());								
						};
						String strhql = "select new com.briverex.model.vo.PermissionDataRangeVO(t.id,t."+info.getColumncode()
											+",t."+info.getColumncodename()
											+",t."+info.getColumnpcode()
										       +",t."+info.getLevelname()+")"
										       +" from "+info.getObjectname()+" t "
										       +" where t."+info.getLevelname()+" not like :level and t."+info.getLevelname()+"!= :thislevel "+
										       		" and  t."+info.getColumncode()+" in (:code) "										       
										       +" order by t."+info.getLevelname();
						Map<String,Object> map1 = new HashMap<String,Object>();
						map1.put("code", dataCodeList);
						map1.put("level", dataVO.get(0).getLevelcode()+"%");
						map1.put("thislevel", dataVO.get(0).getLevelcode());
						dataVO=(List<PermissionDataRangeVO>)this.find(strhql,map1);
					}
				}
			}else{
				// For flat types, codes are stored only when the default setting is "4". Any other
				// value stores no rows and only updates the setting.
				if(rowParam.getDefaultSet()!=null&&rowParam.getDefaultSet().trim().equals("4")){
					for (String dc : rowParam.getDataCode()) {
						PermissionDataRange permissionDataRange = new PermissionDataRange();
						permissionDataRange.setRmrelationId(roleMenu.getId());
						permissionDataRange.setDataCode(dc);
						permissionDataRange.setButtonCode(rowParam.getButtonCode());
						getCurrentSession().save(permissionDataRange);
					}
				}
			}
			// This writes the same defaultset field that saveRoleMenuDataRange writes, so the last
			// of the two saves decides its value.
			roleMenu.setDefaultset(rowParam.getDefaultSet().trim());
			getCurrentSession().update(roleMenu);
		}
		
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#copyRole(java.lang.String, java.lang.String, boolean)
	 */
	@Override
	public void copyRole(String formroleId, String roleName,boolean isArea) throws UnCheckedException{
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoleUser(java.lang.String, java.lang.String)
	 */
	@Override
	public List<UserInfoVO> findRoleUser(String roleId, String authorHql)throws UnCheckedException {
		// Joins users to the staff view on staff code and uses correlated subqueries for the short
		// names of the organisation and the unit. Only users linked to the role are included.
		String hql = "select new com.briverex.model.vo.UserInfoVO(u.username,u.showName,u.id,(select o.orgShortName from OrgInfo o where o.orgCode = vs.orgCode) as orgShortName,"
				+ "(select o.orgShortName from OrgInfo o where o.orgCode = vs.unitCode ) as unitShortName) "
				+ "from UserInfo u,ViewStaffInfo vs where u.staffCode=vs.staffCode and  u.username in (select ru.userName from PermissionRoleUser ru" +
						" where  ru.roleId = "+Long.parseLong(roleId)+")";
		// A null, empty or "-1" filter skips organisation filtering. Any other value is inserted
		// as it is inside "in (...)", so it must be a valid list or subquery.
		if (authorHql!=null && !"".equals(authorHql) && !"-1".equals(authorHql)) { //权限过滤
			hql += " and " +
					"vs.orgCode in (" + authorHql+")";
		}
		hql +=" order by u.showName";
		List<UserInfoVO> listVO = getCurrentSession().createQuery(hql).list();
		return listVO;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#addRoleUser(java.lang.String, java.lang.String[])
	 */
	@Override
	public void addRoleUser(String roleId, String[] userNames) throws UnCheckedException{
		// Replaces the role's whole membership: every existing link is deleted before any new one
		// is added.
		String sql = "delete from T_SY_PERMISSION_ROLE_USER where ROLEID = '"+Long.parseLong(roleId)+"'";
		getCurrentSession().createSQLQuery(sql).executeUpdate();//先删除
		// Only the first entry is tested for blankness. An array whose first entry is blank leaves
		// the role with no users, even if later entries are filled.
		if (userNames!=null && userNames.length>0&&userNames[0]!=null && !userNames[0].trim().equals("")) {//在添加
			for (String code : userNames) {
				PermissionRoleUser ru = new PermissionRoleUser();
				ru.setRoleId(Long.parseLong(roleId));
				ru.setUserName(code);
				getCurrentSession().save(ru);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#deleteRoleUser(java.lang.String, java.lang.String[])
	 */
	@Override
	public void deleteRoleUser(String roleId, String[] userId) throws UnCheckedException{
		// The array holds user ids, not usernames. Each user is loaded to get the username used by
		// the delete, so every id must exist and the array must be non-null.
		for (String uId : userId) {
			UserInfo po=(UserInfo)getCurrentSession().get(UserInfo.class, Long.parseLong(uId));
			String sql = "delete from T_SY_PERMISSION_ROLE_USER where ROLEID="+ Long.parseLong(roleId)+" and USERNAME= :userName";
			getCurrentSession().createSQLQuery(sql).setParameter("userName", po.getUsername()).executeUpdate();
		}

	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findUserRole(java.lang.String)
	 */
	@Override
	public List<PermissionRoleInfoVO> findUserRole(String userId) throws UnCheckedException{
		// Despite its name, the parameter is matched against the username stored in the link
		// table. Roles are returned whatever their state.
		String hql = "select new com.briverex.model.vo.PermissionRoleInfoVO(r.id, r.rolename, r.type, r.remark, r.state) from PermissionRoleInfo r"
				+ " where r.id in (select ru.roleId from PermissionRoleUser ru where ru.userName = :userId)";
		Query query = getCurrentSession().createQuery(hql).setParameter("userId", userId);
		List<PermissionRoleInfoVO> roleList = query.list();
		return roleList;
	}
	
	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#addUserRole(java.lang.String, java.lang.String[])
	 */
	@Override
	public void addUserRole(String userName, String[] roleId)throws UnCheckedException {
		// 先删除该用户的角色关联
		String sql = "delete from T_SY_PERMISSION_ROLE_USER where USERNAME = :userName";
		// Mirrors addRoleUser from the user's side: all of the user's links are deleted, then one
		// is added for each role id when the first entry is not blank.
		getCurrentSession().createSQLQuery(sql).setParameter("userName", userName).executeUpdate();
		if (roleId!=null&&roleId.length>0&&roleId[0]!=null && !roleId[0].trim().equals("")) {
			for (String rId : roleId) {
				PermissionRoleUser roleUser = new PermissionRoleUser();
				roleUser.setRoleId(Long.parseLong(rId));
				roleUser.setUserName(userName);
				getCurrentSession().save(roleUser);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#deleteUserRole(java.lang.String, java.lang.String[])
	 */
	@Override
	public void deleteUserRole(String userId, String[] roleId)
	throws UnCheckedException {
		// Ids are trimmed before parsing, and all of them are removed in a single IN delete.
		List<Long> roleIds = new ArrayList<Long>();
		for (String rId : roleId) {
			roleIds.add(Long.parseLong(rId.trim()));
		}
		//通过用户ID找到用户
		UserInfo po=(UserInfo)getCurrentSession().get(UserInfo.class, Long.parseLong(userId));
		String sql = "delete from T_SY_PERMISSION_ROLE_USER where USERNAME= :userName and ROLEID in(:roleIds)";
		getCurrentSession().createSQLQuery(sql).setParameter("userName", po.getUsername())
				.setParameterList("roleIds", roleIds).executeUpdate();
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.PermissionSetDao#findRoleUserOrg(java.lang.String, java.lang.String)
	 */
	@Override
	public List<UserInfoVO> findRoleUserOrg(String roleId, String orgCode) throws UnCheckedException {
		// Returns the role's users whose staff code belongs to the given organisation, built with
		// the four-argument UserInfoVO constructor (username, id, showName, staffCode).
		String hql = "select new com.briverex.model.vo.UserInfoVO(u.username,u.id,u.showName,u.staffCode) " +
				"from UserInfo u where  u.username in (select ru.userName from PermissionRoleUser ru where  ru.roleId = "+Long.parseLong(roleId)+")" +
						" and u.staffCode in ( select staffCode from StaffInfo s where" +
						" s.org = :orgCode)";
		List<UserInfoVO> listVO = getCurrentSession().createQuery(hql).setParameter("orgCode", orgCode).list();
		return listVO;
	}

}
