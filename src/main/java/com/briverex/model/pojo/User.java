/*
 * Maps a slim view of T_SY_USER_INFO carrying only the id, password and login name, alongside the
 * fuller UserInfo entity on the same table. USERNAME is mapped twice. userid is read-only and
 * username is the field Hibernate writes, so both hold the same value after a load.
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
 * 类功能描述：用户纯属性，只映射用户账户信息表 T_SY_USER_INFO 中的用户标识、账户和密码
 *
 */
@Entity
@Table(name = "T_SY_USER_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class User extends BasePojo {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	/** 用户标识，即登录账户：只读地映射USERNAME列，写入以username为准 */
	@Column(name = "USERNAME", length = 64, insertable = false, updatable = false)
	private String userid;

	/** 密码（加密后） */
	@Column(name = "PASSWORD", length = 128)
	private String password;

	/** 登录账户 */
	@Column(name = "USERNAME", length = 64)
	private String username;

	public User() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	/**
	 * Changes only the in-memory value; the column is excluded from insert and update, so the
	 * stored login name changes through setUsername.
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
