/*
 * Maps rows of the read-only view V_SY_STAFF_INFO, which joins staff, organization and position
 * data into one flat record per staff member. The entity is immutable to Hibernate. Because its
 * annotations are on fields, it is populated by field access even though it declares no getters or
 * setters. Numeric columns use wrapper types, so a missing id, age or sort arrives as null instead
 * of failing to fit a primitive.
 */
package com.briverex.model.pojo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Immutable;

/**
 * 类功能描述：员工信息只读视图 V_SY_STAFF_INFO，由员工基本信息表 T_SY_STAFF_BASE 关联
 *           机构信息表 T_SY_ORG_INFO（员工所属机构，及按层级码找到的所属单位，即ORGLEVEL='1'的上级机构）
 *           和职位信息表 T_SY_POSITION（职位名称）构成
 */
@Entity
@Immutable
@Table(name = "V_SY_STAFF_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ViewStaffInfo extends BasePojo {
	private static final long serialVersionUID = 1L;

	/** 员工信息ID（T_SY_STAFF_BASE.ID） */
	@Id
	@Column(name = "ID")
	private Integer id;

	/** 员工号 */
	@Column(name = "STAFFCODE")
	private String staffCode;

	/** 员工姓名 */
	@Column(name = "STAFFNAME")
	private String staffName;

	/** 所属机构代码 */
	@Column(name = "ORGCODE")
	private String orgCode;

	/** 所属机构名称 */
	@Column(name = "ORGNAME")
	private String orgName;

	/** 所属单位代码 */
	@Column(name = "UNITCODE")
	private String unitCode;

	/** 职位名称 */
	@Column(name = "POSITION")
	private String position;

	/** 年龄 */
	@Column(name = "AGE")
	private Integer age;

	/** 性别 */
	@Column(name = "SEX")
	private String sex;

	/** 教育程度 */
	@Column(name = "EDUCATION")
	private String education;

	/** 邮箱 */
	@Column(name = "EMAIL")
	private String email;

	/** 状态 */
	@Column(name = "STATUS")
	private String status;

	/** 出生日期 */
	@Column(name = "BIRTHDATE")
	private Date birthDate;

	/** 身份证号 */
	@Column(name = "IDENTITY")
	private String identity;

	/** 排序 */
	@Column(name = "SORT")
	private Integer sort;

	/**
	 * Used by Hibernate to create an instance before filling its fields from a row.
	 */
	public ViewStaffInfo() {

	}

}
