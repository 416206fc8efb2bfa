/*
 * Declares removal of one user's common menu entries by menu code, or clearing all of them.
 */
package com.briverex.dao;

import com.briverex.model.pojo.UserCommonMenu;

import java.util.List;

public interface UserCommonMenuDao extends BaseDao<UserCommonMenu> {

    //根据多个菜单Code清空该用户相关的菜单
    public int deleteByMenuCodes(List<String> menuCodeList, String userName);

    //清空个人所有菜单信息
    public void clearTable();
}
