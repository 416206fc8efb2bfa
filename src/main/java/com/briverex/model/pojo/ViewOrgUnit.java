/*
 * Maps each row of the read-only view V_SY_ORG_UNIT, keyed by organization code, to the code of
 * its unit. It is marked immutable, so Hibernate issues no updates for it. The annotations sit on
 * fields, so Hibernate fills them directly without accessors.
 */
package com.briverex.model.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Immutable;

/**
 * 类功能描述：机构所属单位只读视图 V_SY_ORG_UNIT，由机构信息表 T_SY_ORG_INFO 自关联构成，
 *           按层级码为每个机构找到其所属单位（ORGLEVEL='1'的本级或最近上级机构）
 */
@Entity
@Immutable
@Table(name = "V_SY_ORG_UNIT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ViewOrgUnit extends BasePojo {
	private static final long serialVersionUID = 1L;

	/** 机构代码 */
	@Id
	@Column(name = "ORGCODE")
	private String orgCode;

	/** 所属单位代码 */
	@Column(name = "UNITCODE")
	private String unitCode;

	public ViewOrgUnit() {

	}

}
