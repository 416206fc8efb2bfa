/*
 * Carries the four text values of one button data-permission setting: role id, menu code, data
 * type and button code. Ids arrive as Strings, so any numeric use needs parsing by the caller, and
 * a blank or non-numeric value is not caught here.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：角色菜单按钮VO，按钮数据权限设置时传递角色、菜单、数据类型与按钮编码(均为页面传来的文本)
 */
public class PermissionRoleMenuButtonVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 角色id */
	private String roleId;
	/** 菜单代码 */
	private String menuCode;
	/** 数据类型id */
	private String dataType;
	/** 按钮编码 */
	private String buttonCode;

	public PermissionRoleMenuButtonVO() {

	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getButtonCode() {
		return buttonCode;
	}

	public void setButtonCode(String buttonCode) {
		this.buttonCode = buttonCode;
	}

}
