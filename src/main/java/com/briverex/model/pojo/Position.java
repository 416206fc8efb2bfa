/*
 * Maps T_SY_POSITION, pairing a position code with its display name; instances are simple value
 * holders read and written through getters and setters.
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
 * 类功能描述：职位（岗位）信息表 T_SY_POSITION，定义职位代码与职位名称
 *
 */
@Entity
@Table(name = "T_SY_POSITION")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Position extends BasePojo {
	private static final long serialVersionUID = 1L;

	/**
	 * The generated id is a primitive long and stays 0 until the entity is persisted; staff
	 * records point to a position by its code, not by this id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	/** 职位代码 */
	@Column(name = "CODE", length = 36)
	private String code;

	/** 职位名称 */
	@Column(name = "NAME", length = 64)
	private String name;

	public Position() {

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

}
