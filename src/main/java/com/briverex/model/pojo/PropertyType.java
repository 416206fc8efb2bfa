/*
 * Maps T_SY_PROPERTY_TYPE, the list of property types, each identified by a code with a name and a
 * sort number. PropertyCode joins to this table on CODE rather than on the id. The column is
 * therefore declared unique and not null, so that a code resolves to at most one type.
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
 * 类功能描述：属性类型表 T_SY_PROPERTY_TYPE用于定义属性代码集的分类，
 *           属性代码表 T_SY_PROPERTY_CODE通过TYPECODE关联本表的CODE
 */
@Entity
@Table(name = "T_SY_PROPERTY_TYPE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PropertyType extends BasePojo {
	private static final long serialVersionUID = 1L;
	/**
	 * The id is generated on save and starts at 0; references from PropertyCode use code, not this
	 * id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;
	/** 类型编码，PropertyCode按此编码关联，须唯一 */
	@Column(name = "CODE", length = 36, unique = true, nullable = false)
	private String code;
	/** 类型名称 */
	@Column(name = "NAME", length = 256)
	private String name;
	/** 排序码 */
	@Column(name = "SEQUENCE")
	private int sequence;

	public PropertyType() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

}
