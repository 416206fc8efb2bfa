/*
 * Bundles the inputs of a data-permission lookup: the user, the menu and button codes, any role
 * ids and a data code. Every field starts null and is set through its setter, and nothing here
 * checks the values, so a caller must fill every field its query relies on.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：权限查询参数，按当前用户、菜单、按钮(及角色、数据代码)确定数据权限范围
 * 
 */
public class AuthorizationParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 当前用户（用户名） */
    private String userId;

    /** 当前菜单代码 */
    private String menuCode;

    /** 当前按钮代码 */
    private String buttonCode;

    /** 角色id */
    private String[] roleId;

    /** 数据代码（如机构代码） */
    private String code;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements also changes this
     * object.
     */
    public String[] getRoleId() {
        return roleId;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show up here.
     */
    public void setRoleId(String[] roleId) {
        this.roleId = roleId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
