/*
 * Maps one button row of T_SY_PERMISSION_MENU_BUTTON, naming a button code available under a
 * role's menu. Each button points to a PermissionRoleMenu row through RMRELATIONID, the same
 * relation id PermissionDataRange stores as a bare number, and also keeps its own copies of the
 * role id and menu code.
 */
package com.briverex.model.pojo;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 类功能描述：功能按钮表 T_SY_PERMISSION_MENU_BUTTON用定义来菜单下有哪些功能按钮
 *           Button属性为权限,新增,修改,删除,查看,下载等按钮
 */
@Entity
@Table(name = "T_SY_PERMISSION_MENU_BUTTON")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PermissionMenuButton extends BasePojo {
    private static final long serialVersionUID = 1L;
    /**
     * Primitive id generated under the AUTO strategy, so a new button holds 0 until it is
     * persisted.
     */
    @Id
    @Column(name="id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private long id;

    // 多对一: 多个功能按钮关联同一条角色菜单关系
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch = FetchType.EAGER)
    // @JoinColumn 用于维护外键: 需要指定外键的名称
    // name: 指定外键的名称
    @JoinColumn(name = "RMRELATIONID")
    private PermissionRoleMenu rmrelationid;
    
    /**功能按钮对应的角色 */
    @Column(name = "ROLEID",nullable=false)
    private long roleid; 
    
    /**功能按钮对应的菜单代码 */
    @Column(name = "MENUCODE",length=20)
    private String menucode;
    
    /**功能按钮的编码*/
    @Column(name = "BUTTONCODE",length=20)
    private String button;
    
    public PermissionMenuButton(){

    }

	/**
	 * roleid and menucode go into their own columns and are not taken from the given
	 * PermissionRoleMenu, so the constructor does not check them against it.
	 */
	public PermissionMenuButton(long id, PermissionRoleMenu rmrelationid, long roleid, String menucode, String button) {
		super();
		this.id = id;
		this.rmrelationid = rmrelationid;
		this.roleid = roleid;
		this.menucode = menucode;
		this.button = button;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public PermissionRoleMenu getRmrelationid() {
		return rmrelationid;
	}

	/**
	 * The role-menu row loads eagerly with each button. Persist and merge on a button cascade to
	 * it; removing one button leaves the row that other buttons may share.
	 */
	public void setRmrelationid(PermissionRoleMenu rmrelationid) {
		this.rmrelationid = rmrelationid;
	}

	/**
	 * ROLEID is declared not nullable, and as a primitive long it can never be null in Java; an
	 * unset value is written as 0.
	 */
	public long getRoleid() {
		return roleid;
	}

	public void setRoleid(long roleid) {
		this.roleid = roleid;
	}

	public String getMenucode() {
		return menucode;
	}

	public void setMenucode(String menucode) {
		this.menucode = menucode;
	}

	public String getButton() {
		return button;
	}

	public void setButton(String button) {
		this.button = button;
	}

    
}
