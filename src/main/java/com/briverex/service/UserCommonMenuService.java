/*
 * Contract for a user's common menus: a paged listing, saving checked codes against the old ones,
 * and updating by codes.
 */
package com.briverex.service;

import com.briverex.model.vo.PaginationVO;

public interface UserCommonMenuService {

    /**
     * 同步用户常用菜单
     * @return
     */
    public PaginationVO findUserCommonMenuList();


    public Object saveCommonMenu(String[] arrayChecked, String[] old_menuCodes);

    public Object updateCommonMenu(String[] codes);
}
