/*
 * Plain holder for a role id, a menu id, a permission data type, a default setting, a data-code
 * array and a button code, with no logic of its own; values set through a constructor or setters
 * come back unchanged from the getters.
 */
package com.briverex.model.vo;

import com.briverex.model.pojo.PermissionDatatypeInfo;

/**
 * 行数据权限时塞参对象
 */
public class RowParam {
    private String roleId;
    private String menuId;
    private PermissionDatatypeInfo dataType;
    private String defaultSet;
    /**
     * The array is stored and returned as the same object, so a caller that changes its elements
     * after passing it in also changes what this object holds.
     */
    private String[] dataCode;
    private String buttonCode;

    public RowParam(){}
    public RowParam(String roleId, String menuId, PermissionDatatypeInfo dataType, String defaultSet, String[] dataCode,String buttonCode) {
        this.roleId = roleId;
        this.menuId = menuId;
        this.dataType = dataType;
        this.defaultSet = defaultSet;
        this.dataCode = dataCode;
        this.buttonCode = buttonCode;
    }
    /**
     * Leaves buttonCode null; use the six-argument form or setButtonCode when a button code
     * applies.
     */
    public RowParam(String roleId, String menuId, PermissionDatatypeInfo dataType, String defaultSet, String[] dataCode) {
        this.roleId = roleId;
        this.menuId = menuId;
        this.dataType = dataType;
        this.defaultSet = defaultSet;
        this.dataCode = dataCode;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public PermissionDatatypeInfo getDataType() {
        return dataType;
    }

    public void setDataType(PermissionDatatypeInfo dataType) {
        this.dataType = dataType;
    }

    public String getDefaultSet() {
        return defaultSet;
    }

    public void setDefaultSet(String defaultSet) {
        this.defaultSet = defaultSet;
    }

    public String[] getDataCode() {
        return dataCode;
    }

    public void setDataCode(String[] dataCode) {
        this.dataCode = dataCode;
    }

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }
}
