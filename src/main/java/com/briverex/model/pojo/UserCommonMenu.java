/*
 * Maps T_SY_USER_COMMON_MENU, where each row marks one menu code as a favourite of one user name;
 * the mapping declares no uniqueness, so the same pair can be saved twice.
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
 * 类功能描述：用户常用菜单表 T_SY_USER_COMMON_MENU记录每个用户选作常用的菜单
 */
@Entity
@Table(name = "T_SY_USER_COMMON_MENU")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class UserCommonMenu extends BasePojo {
	/**序列化*/
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	/**菜单代码(T_SY_MENU.CODE)*/
	@Column(name = "MENUCODE", length = 20)
	private String menuCode;

	/**用户名*/
	@Column(name = "USERNAME", length = 64)
	private String userName;

	/**
	 * No-argument constructor JPA needs to build rows read from the table.
	 */
	public UserCommonMenu() {

	}

	/**
	 * The id is left to the generator on save.
	 */
	public UserCommonMenu(String menuCode, String userName) {
		super();
		// Neither value is checked; a null, or a menu code longer than the 20-character column,
		// passes through unchanged.
		this.menuCode = menuCode;
		this.userName = userName;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
