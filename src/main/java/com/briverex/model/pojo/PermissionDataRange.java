/*
 * Maps one row of T_SY_PERMISSION_DATA_RANGE, tying a role-menu relation id to a button code and a
 * data code, with read-write Hibernate caching. The relation is held as a plain long rather than a
 * loaded PermissionRoleMenu, so callers look up the related row themselves.
 */
package com.briverex.model.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 类功能描述：数据范围权限表 T_SY_PERMISSION_DATA_RANGE，记录角色菜单关系下各功能按钮可操作的数据范围
 */
@Entity
@Table(name = "T_SY_PERMISSION_DATA_RANGE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PermissionDataRange  extends BasePojo{
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "id")
	private long id;
    
    /**行编码 T_SY_Permission_Role_Menu 中的id*/
    @JoinColumn(name="RMRELATIONID")
	private long rmrelationId;
    /**功能按钮编号 */
    @Column(name = "BUTTONCODE",length=20)
	private String buttonCode;
    /** 目录类型*/
    @Column(name = "DATACODE",length=64)
	private String dataCode;
    
	/**
	 * A new object holds 0 in id and rmrelationId until they are set or generated.
	 */
	public PermissionDataRange () {
		
	}
	/**
	 * Sets all four columns at once; buttonCode and dataCode must fit their 20 and 64 character
	 * columns.
	 */
	public PermissionDataRange (long id,long rmrelationId, String buttonCode, String dataCode) {
		super();
		this.id = id;
		this.rmrelationId = rmrelationId;
		this.buttonCode = buttonCode;
		this.dataCode = dataCode;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getRmrelationId() {
		return rmrelationId;
	}
	public void setRmrelationId(long rmrelationId) {
		this.rmrelationId = rmrelationId;
	}
	public String getButtonCode() {
		return buttonCode;
	}
	public void setButtonCode(String buttonCode) {
		this.buttonCode = buttonCode;
	}
	public String getDataCode() {
		return dataCode;
	}
	public void setDataCode(String dataCode) {
		this.dataCode = dataCode;
	}

	

    
}
