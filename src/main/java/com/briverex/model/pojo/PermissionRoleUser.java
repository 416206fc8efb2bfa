/*
 * Maps T_SY_PERMISSION_ROLE_USER, where each row grants one role to one user. Both sides are plain
 * values, a role id and a user name string, with no JPA relationship. The mapping itself therefore
 * does not check that the role or the user exists, and any join to them is done in queries.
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
 * 类功能描述：角色与用户表 T_SY_PERMISSION_ROLE_USER定义每个用户(按用户名)拥有哪些权限角色
 */
@Entity
@Table(name = "T_SY_PERMISSION_ROLE_USER")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PermissionRoleUser extends BasePojo {
	/**序列化*/
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	/**角色id(T_SY_PERMISSION_ROLE_INFO.id)*/
	@Column(name = "ROLEID", nullable = false)
	private long roleId;

	/**用户名(T_SY_USER_INFO.USERNAME)*/
	@Column(name = "USERNAME", length = 64)
	private String userName;

	public PermissionRoleUser() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getRoleId() {
		return roleId;
	}

	/**
	 * Because roleId is a primitive long, an unset role id is stored as 0 rather than being
	 * refused by the non-null column.
	 */
	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
