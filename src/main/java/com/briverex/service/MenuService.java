package com.briverex.service;

import com.briverex.model.vo.FieldVO;
import com.briverex.model.vo.MenuVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.TreeNodeVO;

import java.util.List;
import java.util.Map;

/**
 * Several methods share a name and differ only in their parameter lists. The two-argument
 * findMenusBeneathByLevel is documented to include the current menu. The three-argument one is
 * documented to return only the child menus.
 */
public interface MenuService {

	/**
	 * 根据当前登录用户的权限列表查询，获取用户拥用权限下的所属菜单的子菜单列表
	 * 并包含当前菜单信息
	 * 传入请求的用户名，找到当前用户的权限列表，比较获取的子菜单列表，只返回拥有权限的子菜单及当前菜单。
	 * @param userName  String
	 * @param id String
	 * @return
	 */
    List<MenuVO> findMenusBeneathByLevel(String userName, String id);
    
	/**
	 * 根据当前登录用户的权限列表查询，获取用户拥用权限下的所属菜单的子菜单列表
	 * 并包含当前菜单信息
	 * 传入请求的用户名，找到当前用户的权限列表，比较获取的子菜单列表，只返回拥有权限的子菜单及当前菜单。
	 * @param userName
	 * @param code
	 * @return
	 */
    List<MenuVO> findMenusBeneathByCode(String userName, String code);

    /**
     * 获取所属菜单的子菜单，只返回拥有权限的子菜单列表
     * @param userName  String
     * @param id String
     * @return
     */
    List<MenuVO> findMenusBeneathByLevel(String userName, String id, MenuVO menu);

    /**
     * 获取菜单树形结构的json串
     * @param userName
     * @param id
     * @return
     */
    List<TreeNodeVO> findMenusTreeByLevel(String userName, String id);
    
    /**
     * 查询对应单位‘man_unit_ID’下的，指定菜单的下级菜单树及权限，
     * @param menuId
     * @param module
     * @return
     */
    List<TreeNodeVO> findMenusTree(String userName, String menuId, String module);
    
    /**
     * 菜单分组，
     * 查找当前用户下的菜单
     * @param userId
     * @param menuId
     * @return
     */
    List<MenuVO> findMenusBeneath(String userId, Long menuId);
    
    /**
     * 根据当前菜单查询菜单下的按钮详细信息
     * @param menuId
     * @return
     */
    List<MenuVO> findButtonList(String menuId);
    
    /**
     * 验证是否拥有菜单权限，用于数据网格验证
     * @param userId
     * @param menuId
     * @return
     */
    Boolean hasAuthority(String userId, Long menuId);
    
    /**
     * 把菜单临时表的信息copy到菜单表中去
     * @param vo
     */
    void updateMenu(MenuVO vo);

    /**
     * 生成新的菜单code
     *
     * @param parentId
     * @param id
     * @return
     */
    String generateLevelCode(Long parentId, Long id);

    /**
     * 生成新的菜单code
     *
     * @param id
     * @return
     */
    String generateMenuCode(Long id);

    /**
     * 添加菜单
     *
     * @param menuInfoVO
     */
    TreeNodeVO addMenu(MenuVO menuInfoVO);

    /**
     * 删除菜单
     *
     * @param ids
     * @return
     */
    Map<String, Object> delMenu(long[] ids);

    /**
     * 新增字段
     * @param fieldVO
     */
	Long addField(FieldVO fieldVO);

	/**
	 * 手输 字段
	 * @param menuField
	 */
	int updateField(FieldVO menuField);

	/**
	 * 删除字段
	 * @param id
	 */
	void delField(Long id);

	/**
	 * 获取wehere的自定定义条件
	 * @param menuCode
	 * @return
	 */
	String[] getWhereClause(String menuCode);


	/**
	 * 注册菜单数据树
	 * @param menuVO
	 * @return
	 */
	List<TreeNodeVO> findMenusTree(MenuVO menuVO);

	/**
	 * 通过menuType 和 parentCode 查询menuList信息
	 * @param menuVO
	 * @return
	 */
	PaginationVO findMenusBeneathByLevel(MenuVO menuVO);

	/**
	 * 查询常用菜单列表信息
	 * @return
	 */
	PaginationVO findUserUncommonMenuList(String[] menuCodeArray);

	/**
	 * No-argument overload. The String[] overload returns PaginationVO and the MenuVO overload
	 * returns Object, so the argument type decides which runs.
	 */
	Object findUserUncommonMenuList();

	/**
	 * 查询常用菜单列表信息
	 * @return
	 */
	Object findCommonMenuList();

	/**
	 * 查询常用菜单列表信息(过滤)
	 *
	 * @return
	 */
	Object findCommonMenuList2();

	/**
	 * 查询常用菜单列表信息
	 * @return
	 */
	Object findUserUncommonMenuList(MenuVO menuVO);

	/**
	 * Returns Object, so callers must cast to whatever concrete type the implementation produces.
	 */
	Object checkMenuCode(MenuVO menuVO);
	/**
	 * Same as checkMenuCode: the result is typed Object and the caller must know its real type.
	 */
	Object checkMenuType(MenuVO menuVO);

	/**
	 * 通过用户所属单位动态查询menu表信息
	 * @return
	 */
	Object findMenuListByCondition(MenuVO menuVO);

	/**
	 * 修改和添加菜单中所属类型下拉框中的数据
	 * @return
	 */
    Map<Long, String> getDataTypes();

	/**
	 * 根据菜单Id判断是否和角色关联
	 *
	 * @param ids
	 * @return
	 */
    Object checkRoleMenuCount(long[] ids);
}
