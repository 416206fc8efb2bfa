/*
 * Maps one row of T_SY_PERMISSION_ROLE_INFO to a JPA entity whose state is read and written only
 * through plain getters and setters, with no checks on the values. Type and state are
 * one-character codes held as strings. The audit dates are held as text rather than as dates, so
 * callers format and compare them themselves. The class is kept in Hibernate's second-level cache
 * with read-write concurrency.
 */
package com.briverex.model.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 类功能描述：权限角色表 T_SY_PERMISSION_ROLE_INFO定义各单位的权限角色，
 * 			角色类型 S 超级系统管理员、U 单位系统管理员、B 业务管理员、F 流程角色；状态 N 正常、D 删除
 */
@Entity
@Table(name = "T_SY_PERMISSION_ROLE_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PermissionRoleInfo extends BasePojo {
	/**序列化*/
	private static final long serialVersionUID = 1L;
	/**
	 * The id is a primitive long, so a new role holds 0 until the persistence provider assigns a
	 * generated value on save.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	/**角色名称*/
	@Column(name = "ROLENAME", length = 64)
	private String rolename;

	/**角色类型*/
	@Column(name = "TYPE", length = 1)
	private String type;

	/**备注*/
	@Column(name = "REMARK", length = 256)
	private String remark;

	/**角色状态*/
	@Column(name = "STATE", length = 1)
	private String state;

	/**角色所属单位代码，为空时各单位共用*/
	@Column(name = "ORGCODE", length = 36)
	private String orgcode;

	/**记录创建者*/
	@Column(name = "CREATOR", length = 64)
	private String creator;

	/**创建日期(yyyy-MM-dd)*/
	@Column(name = "CREATEDATE", length = 10)
	private String createdate;

	/**记录修改者*/
	@Column(name = "MODIFIER", length = 64)
	private String modifier;

	/**修改日期(yyyy-MM-dd)*/
	@Column(name = "MODIFIERDATE", length = 10)
	private String modifierdate;

	/**
	 * JPA uses this no-argument constructor to build loaded rows; every string field starts null
	 * and id starts at 0.
	 */
	public PermissionRoleInfo() {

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

	/**
	 * Dates are kept as yyyy-MM-dd text, as PermissionSetServiceImpl formats them.
	 */
	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		// The value is stored as given; a yyyy-MM-dd date is exactly 10 characters, the declared
		// column length, so longer text such as a full timestamp would exceed it.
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

}
