/*
 * Maps T_SY_MENU_BUTTON_RELATION rows to a read-write cached entity pairing a menu code with a
 * button code, each up to 20 characters. The link is by code strings, not foreign keys, so nothing
 * in the mapping ties a row to an existing Menu or Button. Each row is one menu–button pair.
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
 * 类功能描述：菜单与按钮关系表 T_SY_MENU_BUTTON_RELATION定义每个功能菜单下有哪些功能按钮，
 * 			为角色授权菜单时按此表为角色添加按钮权限
 */
@Entity
@Table(name = "T_SY_MENU_BUTTON_RELATION")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MenuButtonRelation extends BasePojo {
	/**序列化*/
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	/**菜单代码(T_SY_MENU.CODE)*/
	@Column(name = "MENUCODE", length = 20)
	private String menuCode;

	/**按钮编码(T_SY_BUTTON.CODE)*/
	@Column(name = "BUTTONCODE", length = 20)
	private String buttonCode;

	public MenuButtonRelation() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Matches a Menu by its code, not its numeric id; one menu code can appear in many rows, one
	 * per button.
	 */
	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getButtonCode() {
		return buttonCode;
	}

	public void setButtonCode(String buttonCode) {
		this.buttonCode = buttonCode;
	}

}
