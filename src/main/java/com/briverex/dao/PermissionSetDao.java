package com.briverex.dao;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.pojo.PermissionDatatypeInfo;
import com.briverex.model.pojo.PermissionRoleInfo;
import com.briverex.model.pojo.PermissionRoleMenu;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.PermissionRoleInfoVO;
import com.briverex.model.vo.RowParam;
import com.briverex.model.vo.UserInfoVO;

import java.util.List;

/**
 *
 * PermissionSetDao
 *
 */
public interface PermissionSetDao extends PaginationBaseDao<PermissionRoleInfo> {

    /**
     * 查询目标单位下所有的角色
     *
     * @param roleName
     * @return
     */
    @SuppressWarnings("unchecked")
	List<PermissionRoleInfoVO> findRoles(String roleName) throws UnCheckedException;

    //根据条件分页查询角色信息
    PaginationVO findRoleInfo(String hql, Pagination pagination) throws UnCheckedException;

    //角色过滤查询
    @SuppressWarnings("unchecked")
	List<PermissionRoleInfoVO> findRoleList(String hql);

    //查看角色详情
    PermissionRoleInfoVO findRoleDetail(String roleCode) throws UnCheckedException;

    //新增角色或者修改角色
    void addRole(PermissionRoleInfoVO roleVo) throws UnCheckedException;

    //修改角色
    void modifyRole(PermissionRoleInfoVO roleVo) throws UnCheckedException;

    //删除角色
    boolean deleteRole(String[] roleCodes) throws UnCheckedException;

    //根据角色编码查询角色的所拥有的菜单
    List<?> findRoleMenu(String roleCode, String menuId) throws UnCheckedException;

    //根据角色编码查询角色所拥有的菜单或者按钮
    List<?> findRoleMenuOrButton(String hql);

    //根据角色编码和菜单查询菜单的所有数据范围
    List<?> findRoleMenuDataSet(String roleCode, String menuId) throws UnCheckedException;

    //根据数据类型查询机构
    List<?> findOrgTypeByDataType(String dataType) throws UnCheckedException;

    //根据菜单编码和角色编码查询菜单与角色的对应关系
    List<?> findRoleMenuRelation(String roleCode, String menuCode) throws UnCheckedException;

    //根据dataType对应的数据查询数据
    List<?> findRoleMenuDataRange(PermissionDatatypeInfo dataTypeInfo, String pcode, PermissionRoleMenu roleMenu, String hasChecked) throws UnCheckedException;

    //根据dataType对应的数据查询按钮的数据
    List<?> findRoleMenuDataRangeByButtonCode(PermissionDatatypeInfo dataTypeInfo, String pcode, PermissionRoleMenu roleMenu, String buttonCode) throws UnCheckedException;

    //为角色增加菜单
    void addRoleMenu(String roleCode, String[] menuId, String dataDefault) throws UnCheckedException;

    //为角色增加菜单按钮
    void addRoleMenuButton(String roleCode, String[] buttonCode, String menuCode) throws UnCheckedException;

    //删除角色的菜单
    void deleteRoleMenu(String roleCode, String[] menuId) throws UnCheckedException;

    //删除角色的菜单按钮
    void deleteRoleMenuButton(String roleCode, String[] buttonCodes, String menuCode) throws UnCheckedException;

    //角色菜单按钮菜单数据过滤单位
    void saveRoleMenuDataRange(String roleId, String menuId, String dataType, String defaultSet, String[] dataCode) throws UnCheckedException;

    //授权菜单数据配置
    void saveRoleMenuDataRange(RowParam roleMenuCodeParam) throws UnCheckedException;

    //授权按钮数据配置
    void saveButtonDataRange(RowParam roleMenuCodeParam) throws UnCheckedException;

    //复制角色
    void copyRole(String sourceRoleCode, String targetRoleCode, boolean isTree) throws UnCheckedException;

    /**
     *  查询角色人员
     * @param roleId
     * @param authorHql
     * @return
     * @throws UnCheckedException
     */
    List<UserInfoVO> findRoleUser(String roleId, String authorHql) throws UnCheckedException;

    /**
     *  查询角色人员，并判断人员是否隶属于单位
     * @param roleId
     * @param orgCode
     * @return
     * @throws UnCheckedException
     */
    List<UserInfoVO> findRoleUserOrg(String roleId, String orgCode) throws UnCheckedException;

    //角色授权人员
    void addRoleUser(String roleCode, String[] userCode) throws UnCheckedException;

    //撤销角色人员
    void deleteRoleUser(String roleCode, String[] userCode) throws UnCheckedException;

    // 以用户为角力查找它拥有的角色
	@SuppressWarnings("unchecked")
    List<PermissionRoleInfoVO> findUserRole(String userCode) throws UnCheckedException;

    // 选择用户角色
    void addUserRole(String userCode, String[] roleCode) throws UnCheckedException;

    //去掉用户角色
    void deleteUserRole(String userCode, String[] roleCode) throws UnCheckedException;


    /**
     * 根据id获取OrgInfo对象
     * @param orgId
     * @return
     */
    OrgInfo getOrgById(Long orgId);
}
