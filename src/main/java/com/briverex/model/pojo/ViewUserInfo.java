/*
 * Maps rows of the read-only view V_SY_USER_INFO, one per user id, bringing together the login
 * name, the staff code and the user's organization. It also carries the unit and the department
 * found above that organization, each as a code plus a level code. Hibernate treats the entity as
 * immutable and, with annotations on fields, fills it by field access; no accessors are declared.
 */
package com.briverex.model.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Immutable;

/**
 * 类功能描述：用户信息只读视图 V_SY_USER_INFO，由用户账户信息表 T_SY_USER_INFO 按员工号关联
 *           员工基本信息表 T_SY_STAFF_BASE，再关联机构信息表 T_SY_ORG_INFO 得到用户所在机构，
 *           以及按层级码找到的所属单位（ORGLEVEL='1'）和所属部门（ORGLEVEL='2'）的代码与层级码
 */
@Entity
@Immutable
@Table(name = "V_SY_USER_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ViewUserInfo extends BasePojo {
	private static final long serialVersionUID = 1L;

	/** 用户ID（T_SY_USER_INFO.ID） */
	@Id
	@Column(name = "ID")
	private Long id;

	/** 登录账户 */
	@Column(name = "USERNAME")
	private String userName;

	/** 员工号 */
	@Column(name = "STAFFCODE")
	private String staffCode;

	/** 所在机构代码 */
	@Column(name = "ORGCODE")
	private String orgCode;

	/** 所在机构层级码 */
	@Column(name = "LEVELCODE")
	private String levelCode;

	/** 所在机构层级 */
	@Column(name = "ORGLEVEL")
	private String orgLevel;

	/** 所属单位代码 */
	@Column(name = "UNIT")
	private String unit;

	/** 所属单位层级码 */
	@Column(name = "UNITLEVEL")
	private String unitLevel;

	/** 所属部门代码 */
	@Column(name = "DEPT1")
	private String dept1;

	/** 所属部门层级码 */
	@Column(name = "DEPTLEVEL")
	private String deptLevel;

	public ViewUserInfo() {

	}

}
