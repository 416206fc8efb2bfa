/*
 * Maps one role-to-menu grant in T_SY_PERMISSION_ROLE_MENU: a role id, a menu code, the id of the
 * data type attached to that menu, and a two-character default setting. Its id is what
 * PermissionMenuButton links to and what PermissionDataRange stores as rmrelationId, so both
 * depend on these rows.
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
 * 类功能描述：角色与菜单表 T_SY_PERMISSION_ROLE_MENU定义每个角色可以操作的哪一些菜单(即功能模块)
 * 			即模块结点额外关联在主目录的一棵树上，此关联表中存储这模块节点对应的根节点和关联的主目录(如组织机构主目录）
 */
@Entity
@Table(name = "T_SY_PERMISSION_ROLE_MENU")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PermissionRoleMenu  extends BasePojo {
    /**序列化*/
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private long id;
    
    /**本行权限角色编码*/
    @Column(name = "ROLEID")
    private long roleId;
    
    /**本行权限所要操作的菜单代码*/
	@Column(name = "MENUCODE",length=20)
    private String menuCode;
	
    /**模块节点额外关联的主目录(数据类型)*/
	@Column(name = "DATATYPE")
    private long dataType;

    /**
     * Up to two characters; the class stores the value as given and gives it no meaning of its
     * own.
     */
    @Column(name = "DEFAULTSET",length=2)
	private String defaultset;
	

	public PermissionRoleMenu() {

	}
	

    /**
     * dataType is a plain long id, not a mapped relation, so no data type row is loaded with this
     * object, and a new object holds 0 there until it is set.
     */
    public PermissionRoleMenu(long id, long roleId, String menuCode, long dataType,
			String defaultset) {
		super();
		this.id = id;
		this.roleId = roleId;
		this.menuCode = menuCode;
		this.dataType = dataType;
		this.defaultset = defaultset;
	}


	public long getId() {
		return id;
	}


	public void setId(long id) {
		this.id = id;
	}


	public String getDefaultset() {
		return defaultset;
	}


	public void setDefaultset(String defaultset) {
		this.defaultset = defaultset;
	}


	public long getRoleId() {
		return roleId;
	}


	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}


	public String getMenuCode() {
		return menuCode;
	}


	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}


	public long getDataType() {
		return dataType;
	}


	public void setDataType(long dataType) {
		this.dataType = dataType;
	}


	


    
    
}
