package com.briverex.service;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.PermissionRoleInfoVO;
import com.briverex.model.vo.PermissionRoleMenuButtonVO;
import com.briverex.model.vo.RowParam;
import com.briverex.model.vo.UserInfoVO;

import java.util.List;

/**
 * Roles, the menus, buttons and data ranges granted to them, and role-user links. Those links can
 * be edited from either side, through addRoleUser or addUserRole.
 */
public interface PermissionSetService {

	// 功能：根据工号和所属单位查询
	List<PermissionRoleInfoVO> findRoles(String roleName) throws UnCheckedException;

	/**
	 * Paged role query. It takes a Pagination and returns a PaginationVO, and unlike findRoles it
	 * declares no UnCheckedException.
	 */
	PaginationVO findRoleInfo(PermissionRoleInfoVO roleInfo, AuthorizationParam param, Pagination page);

	// 功能：查询角色信息
	PermissionRoleInfoVO findRoleDetail(String roleId) throws UnCheckedException;

	/**
	 * 新增角色
	 * @param roleInfo
	 * @throws UnCheckedException
	 */
	void addRole(PermissionRoleInfoVO roleInfo) throws UnCheckedException;

	/**
	 * 修改角色
	 * @param roleInfo
	 * @throws UnCheckedException
	 */
	void modifyRole(PermissionRoleInfoVO roleInfo) throws UnCheckedException;

	/**
	 * 删除角色
	 *
	 * @param ids
	 * @throws UnCheckedException
	 */
	boolean deleteRole(String[] ids) throws UnCheckedException;

	/**
	 * 查询角色拥有的菜单集合
	 *
	 * @param roleId
	 * @param menuId
	 * @throws UnCheckedException
	 */
	List<?> findRoleMenu(String roleId, String menuId) throws UnCheckedException;

	/**
	 * Result is List<?>, so callers cast each element. Unlike findRoleMenu, it declares no
	 * UnCheckedException.
	 */
	List<?> findRoleMenuOrButton(String roleId, String menuId,String type, String userId);

	/** 查询菜单的按钮 */
	List<?> findButtonByRoleMenu(String roleId, String menuCode, String userId);

	/**
	 * 查询菜单的数据
	 *
	 * @param roleId
	 * @param menuId
	 * @throws UnCheckedException
	 */
	List<?> findRoleMenuDataSet(String roleId, String menuId) throws UnCheckedException;

	/**
	 * 查询角色拥有数据权限的智库单位下拉菜单
	 *
	 * @throws UnCheckedException
	 */
	List<?> findRoleMenuDataRange(String roleId, String menuCode, String dataType, String orgCode, String hasChecked) throws UnCheckedException;

	/**
	 * 查询角色拥有数据权限范围
	 *
	 * @param paramVO
	 * @param pOrgCode
	 * @throws UnCheckedException
	 */
	List<?> findRoleMenuDataRange(PermissionRoleMenuButtonVO paramVO, String pOrgCode) throws UnCheckedException;
	/**
	 * 为角色添加菜单
	 * @param roleId
	 * @param menuArr
	 * @param dataDefault
	 * @throws UnCheckedException
	 */
	void addRoleMenu(String roleId, String[] menuArr, String dataDefault) throws UnCheckedException;

	/**
	 * 将选中的按钮赋予给指定的角色
	 *
	 * @param roleId
	 * @param buttonArr
	 * @param menuCode
	 * @throws UnCheckedException
	 */
	void addRoleMenuButton(String roleId, String[] buttonArr, String menuCode) throws UnCheckedException;

	void deleteRoleMenu(String roleId, String[] menuArr) throws UnCheckedException;

	/**
	 * Counterpart of addRoleMenuButton, with the same argument order: roleId, buttonArr, menuCode.
	 */
	void deleteRoleMenuButton(String roleId, String[] buttonArr, String menuCode) throws UnCheckedException;

	/**
	 *
	 * @param roleId
	 * @param menuId
	 * @param dataType
	 * @param defaultSet
	 * @param dataCode  选中的节点ID和名称
	 * @throws UnCheckedException
	 */
	void saveRoleMenuDataRange(String roleId, String menuId, String dataType, String defaultSet, String[] dataCode)
			throws UnCheckedException;

	/**
	 * Overload that takes the values bundled in a RowParam instead of the five separate arguments
	 * above.
	 */
	void saveRoleMenuDataRange(RowParam rowParam)
			throws UnCheckedException;

	/** 保存按钮对应的数据权限范围 */
	void saveButtonDataRange(RowParam rowParam)
			throws UnCheckedException;

	/**
	 * 复制角色菜单权限
	 *
	 * @param formerRole
	 * @param targetRole
	 * @param flag
	 * @throws UnCheckedException
	 */
	void copyRole(String formerRole, String targetRole, boolean flag) throws UnCheckedException;

	/**
	 * 根据条件查询该单位下的本级角色ID查询该角色所拥有的人员信息
	 *
	 * @param roleId
	 * @param param
	 * @throws UnCheckedException
	 */
	List<UserInfoVO> findRoleUser(String roleId, AuthorizationParam param) throws UnCheckedException;


	/**
	 * 获取该单位本级和下级用户
	 *
	 * @param roleId
	 * @return
	 * @throws UnCheckedException
	 */
	List<UserInfoVO> findRoleUserOrg(String roleId, String orgCode) throws UnCheckedException;

	/**
	 * 为用户添加角色
	 *
	 * @param roleId
	 * @param userArr
	 * @throws UnCheckedException
	 */
	void addRoleUser(String roleId, String[] userArr) throws UnCheckedException;

	/**
	 * 删除角色用户
	 *
	 * @param roleId
	 * @param userArr
	 * @throws UnCheckedException
	 */
	void deleteRoleUser(String roleId, String[] userArr) throws UnCheckedException;

	/**
	 * 根据条件查询orgcode（单位代码）查询该单位下的所有用户，并把该用户拥有的角色标识出来
	 *
	 * @param userId
	 * @return
	 * @throws UnCheckedException
	 */
	List<?> findUserRole(String userId) throws UnCheckedException;

	/**
	 * 为用户添加角色
	 *
	 * @param userName
	 * @param roleArr
	 * @throws UnCheckedException
	 */
	void addUserRole(String userName, String[] roleArr) throws UnCheckedException;

	/**
	 * 删除用户角色
	 *
	 * @param userId
	 * @param roleArr
	 * @throws UnCheckedException
	 */
	void deleteUserRole(String userId, String[] roleArr) throws UnCheckedException;

	/**
	 * 通过单位ID返回单位信息
	 *
	 * @param orgId
	 * @return
	 */
	OrgInfo getOrgById(Long orgId);

	/**
	 * Paged like findRoleInfo: Pagination in, PaginationVO out.
	 */
	PaginationVO findRoleListByUserName(String userName,AuthorizationParam param,Pagination pagination);
}
