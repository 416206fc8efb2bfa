/*
 * Maps T_SY_PERMISSION_USER_VIRTUAL, a link table whose rows each pair one virtual organization
 * code with one staff code. The pairing is held as two plain strings with no JPA relationship. The
 * mapping declares no uniqueness, so the same pair may be stored more than once.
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
 * 类功能描述：人员与虚拟组织关系表 T_SY_PERMISSION_USER_VIRTUAL，记录每个虚拟组织下有哪些员工
 *
 */
@Entity
@Table(name = "T_SY_PERMISSION_USER_VIRTUAL")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PermissionUserVirtual extends BasePojo {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	/** 虚拟组织代码，关联T_SY_VIRTUAL_ORG_INFO.VIORGCODE */
	@Column(name = "ORGCODE")
	private String orgCode;

	/** 员工号，关联T_SY_STAFF_BASE.STAFFCODE */
	@Column(name = "STAFFCODE", length = 36)
	private String staffCode;

	public PermissionUserVirtual() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getOrgCode() {
		return orgCode;
	}

	/**
	 * ORGCODE has no declared length, so schema generation would use the JPA default of 255
	 * characters, unlike the 36 given to STAFFCODE.
	 */
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getStaffCode() {
		return staffCode;
	}

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

}
