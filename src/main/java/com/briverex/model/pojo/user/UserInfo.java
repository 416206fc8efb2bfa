/*
 * Maps the full account row of T_SY_USER_INFO: login name, password, display name, status, linked
 * staff code and audit fields. The same table is also mapped by User with fewer columns. USERNAME
 * is mapped twice, with userid read-only and username written, so after a load both carry the
 * stored login name. Creator and modifier are held as user ids of type Long, and the audit dates
 * as java.util.Date.
 */
package com.briverex.model.pojo.user;

import java.util.Date;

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
 * 类功能描述：用户账户信息表 T_SY_USER_INFO，存放登录账户、密码、状态及账户对应的员工号
 *
 */
@Entity
@Table(name = "T_SY_USER_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class UserInfo extends BasePojo {
	private static final long serialVersionUID = 1L;

	/**
	 * A Long id, null until the generator assigns it on save.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private Long id;

	/** 用户标识，即登录账户：只读地映射USERNAME列，写入以username为准 */
	@Column(name = "USERNAME", length = 64, insertable = false, updatable = false)
	private String userid;

	/** 登录账户 */
	@Column(name = "USERNAME", length = 64)
	private String username;

	/** 密码（加密后） */
	@Column(name = "PASSWORD", length = 128)
	private String password;

	/** 显示名称 */
	@Column(name = "SHOWNAME", length = 64)
	private String showName;

	/** 状态 N：启用，U：停用，D：删除 */
	@Column(name = "STATUS", length = 1)
	private String status;

	/** 员工号，关联T_SY_STAFF_BASE.STAFFCODE */
	@Column(name = "STAFFCODE", length = 36)
	private String staffCode;

	/** 创建日期 */
	@Column(name = "CREATEDATE")
	private Date createdate;

	/** 创建者(用户ID) */
	@Column(name = "CREATOR")
	private Long creatorId;

	/** 修改日期 */
	@Column(name = "MODIFYDATE")
	private Date modifydate;

	/** 修改者(用户ID) */
	@Column(name = "MODIFIER")
	private Long modifierId;

	public UserInfo() {

	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	/**
	 * Only changes the object in memory; USERNAME is written from username, so the stored login
	 * name changes through setUsername.
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Stores whatever string it is given; nothing here hashes it, so callers pass the
	 * already-encrypted value the column expects.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * The value is not checked against the N, U and D codes, and a D status leaves the row in
	 * place.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getStaffCode() {
		return staffCode;
	}

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public Long getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(Long creatorId) {
		this.creatorId = creatorId;
	}

	public Date getModifydate() {
		return modifydate;
	}

	public void setModifydate(Date modifydate) {
		this.modifydate = modifydate;
	}

	public Long getModifierId() {
		return modifierId;
	}

	public void setModifierId(Long modifierId) {
		this.modifierId = modifierId;
	}

}
