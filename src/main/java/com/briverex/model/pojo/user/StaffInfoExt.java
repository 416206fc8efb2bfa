/*
 * Maps T_SY_STAFF_EXT, which keeps a staff member's phone numbers and QQ number apart from the
 * base record. Rows point to T_SY_STAFF_BASE only through the staffCode string; there is no JPA
 * relationship. The mapping declares no uniqueness, so several rows may share one staff code. Each
 * contact value is free text of at most 32 characters.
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
 * 类功能描述：员工扩展信息表 T_SY_STAFF_EXT，按员工号存放员工的联系方式
 *
 */
@Entity
@Table(name = "T_SY_STAFF_EXT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class StaffInfoExt extends BasePojo {
	private static final long serialVersionUID = 1L;

	/**
	 * A Long id that is null until the generator assigns it on save.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private Long id;

	/** 员工号，关联T_SY_STAFF_BASE.STAFFCODE */
	@Column(name = "STAFFCODE", length = 36)
	private String staffCode;

	/** 手机号 */
	@Column(name = "PHONE_NO", length = 32)
	private String phoneNo;

	/** 座机 */
	@Column(name = "TEL_PHONE", length = 32)
	private String telephone;

	/** 家庭座机 */
	@Column(name = "HOME_PHONE", length = 32)
	private String homePhone;

	/** QQ */
	@Column(name = "QQ", length = 32)
	private String qq;

	public StaffInfoExt() {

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

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		// Stored as given; phone values are not parsed or validated.
		this.telephone = telephone;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

}
