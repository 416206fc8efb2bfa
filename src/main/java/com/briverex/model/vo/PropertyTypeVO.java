/*
 * Describes a property type by id, code, name and a sort number. id and sequence are primitives,
 * so an unset type reads 0 for both, and two unset types tie when ordered by sequence.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：属性类型VO，属性与PropertyType同名，以便用BeanUtils复制
 */
public class PropertyTypeVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	/** 类型编码 */
	private String code;
	/** 类型名称 */
	private String name;
	/** 排序码 */
	private int sequence;

	public PropertyTypeVO() {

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
