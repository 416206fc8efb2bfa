/*
 * Carries a role record: id, name, type, remark, state, organization code, creator and modifier
 * with their dates, and an ischeck flag for whether a user holds the role. The audit dates are
 * kept as strings, not Date objects. The two field constructors differ only in whether they set
 * ischeck; the no-argument one leaves every reference field null, id at 0 and ischeck false.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：权限角色VO，属性与PermissionRoleInfo同名，以便用BeanUtils复制
 */
public class PermissionRoleInfoVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive: RoleAction treats 0 as a new role to add.
	 */
	private long id;
	private String rolename;
	/** 角色类型，列表查询后被换成中文名称 */
	private String type;
	private String remark;
	private String state;
	/**
	 * Neither field constructor sets it, so it stays null unless setOrgcode is called.
	 */
	private String orgcode;
	private String creator;
	/**
	 * Text rather than Date, so no format is enforced; whatever string is set is returned
	 * unchanged.
	 */
	private String createdate;
	private String modifier;
	private String modifierdate;
	/** 用户是否已拥有该角色 */
	private boolean ischeck;

	public PermissionRoleInfoVO() {

	}

	/**
	 * ischeck stays false; orgcode and the audit fields stay null.
	 */
	public PermissionRoleInfoVO(long id, String rolename, String type, String remark, String state) {
		this.id = id;
		this.rolename = rolename;
		this.type = type;
		this.remark = remark;
		this.state = state;
	}

	/**
	 * Same as the five-argument form but also sets ischeck, e.g. true when the user already holds
	 * the role.
	 */
	public PermissionRoleInfoVO(long id, String rolename, String type, String remark, String state, boolean ischeck) {
		this.id = id;
		this.rolename = rolename;
		this.type = type;
		this.remark = remark;
		this.state = state;
		this.ischeck = ischeck;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getOrgcode() {
		return orgcode;
	}

	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getModifierdate() {
		return modifierdate;
	}

	public void setModifierdate(String modifierdate) {
		this.modifierdate = modifierdate;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

}
