package com.briverex.model.pojo;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 类功能描述：系统单位信息表t_sy_unit
 *           用于存放单位信息
 */
@Entity
@Table(name = "T_SY_UNIT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Unit extends BasePojo{
	/**
	 * There are no accessors, so the fields are mapped by field access. parentUnit joins
	 * PARENTCODE to another row's CODE, so CODE values must be unique. Persist and merge cascade
	 * from a unit to its parent; removal does not.
	 */
	private static final long serialVersionUID = 1L;
	/** ID */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private long id;
	/** 名称 */
	@Column(name = "NAME", length = 16)
	private String name;
	/** 代码 */
	@Column(name = "CODE", length = 16)
	private String code;

	/** 状态*/
	@Column(name = "STATUS", length = 1)
	private String status;

	/** 排序码*/
	@Column(name = "SEQUENCE")
	private int sequence;
	/** 父级*/
	@OneToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch = FetchType.LAZY)
	@JoinColumn(name = "PARENTCODE", referencedColumnName = "CODE")
	private Unit parentUnit;
	/** 层级码（确定本级单位的上层单位间关系） */
	@Column(name = "levelCode",length = 64)
	private String levelCode;

}
