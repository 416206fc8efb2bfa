package com.briverex.dao;

import com.briverex.model.pojo.Menu;
import com.briverex.model.vo.FieldVO;
import com.briverex.model.vo.MenuVO;

import java.util.List;

public interface MenuDao extends BaseDao<Menu> {
    /**
     * @param userName
     * @param menuId
     * @return 系统功能list
     * @Description 根据父代码编号和级别查找功能菜单代码
     */
    public List<Menu> findMenusBeneathByLevel(String userName, String menuId);

    /**
     * @param userName
     * @param menuId
     * @param menuVo
     * @return 系统功能list
     * @Description 根据父代码编号和级别查找功能菜单信息
     */
    public List<Menu> findMenusBeneathByLevel(String userName, String menuId, MenuVO menuVo);

    /**
     * @param userName
     * @param menuId
     * @return 系统功能例表- list
     * @Description 查询所有下一级功能
     */
    public List<MenuVO> findMenusBeneath(String userName, Long menuId);

    /**
     * @param userName
     * @param menuId
     * @param module
     * @return SystemMenu list
     * @Description 查询某模块某父功能下的功能菜单集合s
     */
    public List<Menu> findMenusTree(String userName, String menuId, String module);

    /**
     * @param userCode
     * @param menuId
     * @return boolean
     * @Description  判断某系统管理员员工是否有该功能权限
     */
    public Boolean hasAuthority(String userCode, Long menuId);

    /**
     * @param menuVO
     * @Description 根据主键ID更新功能菜单信息
     */
    public void updateMenu(MenuVO menuVO);

    /**
     * @param pId
     * @param id
     * @return String
     * @Description 查询子代的最大计数序号
     */
    public String generateLevelCode(Long pId, Long id);

    /**
     * @param id
     * @return String
     * @Description 查询父代的最大计数序号
     */
    public String generateMenuCode(Long id);
    /**
     * @param menuId
     * @return 子功能集合
     * @Description 功能子级查询
     */
    public List<?> findButtonList(String menuId);
    /**
     * @param menuVO
     * @Description 增加功能菜单信息
     */
    public Long addMenu(MenuVO menuVO);

    /**
     * @param menuId
     * @Description 根据功能ID删除功能
     */
    public void delMenu(Long menuId);
    /**
     * @param fieldVO
     * @Description 根据参数信息添加栏位代码
     */
    public Long addField(FieldVO fieldVO);
    /**
     * @param fieldVO
     * @Description 根据参数信息修改栏位信息
     */
    public int updateField(FieldVO fieldVO);
    /**
     * @param fieldId
     * @Description 根据Id删除栏位信息
     */
    public void delField(Long fieldId);

    /**
     * @param menuCode
     * @return String[]
     * @Description get where clause
     */
    public String[] getWhereClause(String menuCode);

    /**
     * @param menuId
     * @return SystemMenu
     * @Description 根据功能Id号找到它的下一级功能节点
     */
    public List<Menu> findMenusTree(Long menuId);
    /**
     * @return SystemMenu
     * Description 获取菜单权限树
     */
    public List<Object> getPermissionList();

    public void setMenuForSuperRole(Menu menu);

    public Menu findMenuByCode(String menuCode);
}
