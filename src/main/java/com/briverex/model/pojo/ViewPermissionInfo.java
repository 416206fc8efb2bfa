package com.briverex.model.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Immutable;

/**
 * 类功能描述：用户数据权限只读视图 V_SY_PERMISSION_INFO，每行为某用户经某角色在某菜单上被授予的一个数据代码。
 * 			视图连接 T_SY_PERMISSION_ROLE_USER(ru) 与 T_SY_PERMISSION_ROLE_MENU(rm) 于 ru.ROLEID = rm.ROLEID，
 * 			再连接 T_SY_PERMISSION_DATA_RANGE(dr) 于 dr.RMRELATIONID = rm.id；
 * 			ID 为 ru.id || '_' || dr.id，USERNAME、ROLEID 取自 ru，MENUCODE 取自 rm，DATACODE 取自 dr
 */
@Entity
@Immutable
@Table(name = "V_SY_PERMISSION_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class ViewPermissionInfo extends BasePojo {
	/**序列化*/
	private static final long serialVersionUID = 1L;
	/**
	 * A role-user row and a data-range row together identify one view row.
	 */
	@Id
	@Column(name = "ID", length = 64)
	private String id;

	/**用户名*/
	@Column(name = "USERNAME")
	private String userName;

	/**角色id*/
	@Column(name = "ROLEID")
	private long roleId;

	/**菜单代码*/
	@Column(name = "MENUCODE")
	private String menuCode;

	/**被授权的数据代码*/
	@Column(name = "DATACODE")
	private String dataCode;

	public ViewPermissionInfo() {

	}

	public String getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public long getRoleId() {
		return roleId;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public String getDataCode() {
		return dataCode;
	}

}
