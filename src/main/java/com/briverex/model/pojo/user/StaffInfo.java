/*
 * Maps T_SY_STAFF_BASE, one row per staff record with code, name, personal details, position code
 * and organization code. Links to other tables are plain code strings with no JPA relationship, so
 * positions and organizations cannot be navigated from this entity. Numeric fields use wrappers,
 * so id, age and sort may be null. id is null until the entity is saved and the generator assigns
 * it.
 */
package com.briverex.model.pojo.user;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

import com.briverex.model.pojo.BasePojo;

/**
 * 类功能描述：员工基本信息表 T_SY_STAFF_BASE，存放员工号、姓名、所属机构、职位等基本信息
 *
 */
@Entity
@Table(name = "T_SY_STAFF_BASE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class StaffInfo extends BasePojo {
	private static final long serialVersionUID = 1L;

	/**
	 * A Long id rather than a primitive, so a new staff record is recognisable by a null id before
	 * save.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private Long id;

	/** 员工号 */
	@Column(name = "STAFFCODE", length = 36)
	private String staffCode;

	/** 员工姓名 */
	@Column(name = "STAFFNAME", length = 64)
	private String staffName;

	/** 年龄 */
	@Column(name = "AGE")
	private Integer age;

	/** 性别 */
	@Column(name = "GENDER", length = 8)
	private String gender;

	/** 教育程度 */
	@Column(name = "EDUCATION", length = 64)
	private String education;

	/** 职位代码，关联T_SY_POSITION.CODE */
	@Column(name = "POSITION", length = 36)
	private String position;

	/** 邮箱 */
	@Column(name = "EMAIL", length = 128)
	private String email;

	/** 状态 N：正常，D：删除 */
	@Column(name = "STATUS", length = 1)
	private String status;

	/** 所属机构代码，关联T_SY_ORG_INFO.ORGCODE */
	@Column(name = "ORG", length = 36)
	private String org;

	/** 同步时间 */
	@Column(name = "SYN_TIME", length = 32)
	private String synTime;

	/** 排序 */
	@Column(name = "SORT")
	private Integer sort;

	/** 来源 O：其他系统 */
	@Column(name = "SOURCE", length = 8)
	private String source;

	public StaffInfo() {

	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getStaffCode() {
		return staffCode;
	}

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getPosition() {
		return position;
	}

	/**
	 * Expects a position code; the readable position name appears only in V_SY_STAFF_INFO.
	 */
	public void setPosition(String position) {
		this.position = position;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Only stores the code; setting D leaves the row in the table rather than deleting it.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getSynTime() {
		return synTime;
	}

	/**
	 * Sync time is kept as text of up to 32 characters, not as a date, so its format is whatever
	 * the caller writes.
	 */
	public void setSynTime(String synTime) {
		this.synTime = synTime;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

}
