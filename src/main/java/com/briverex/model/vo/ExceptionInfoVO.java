/*
 * Pairs an exception entry's id and code with the id of its exception type; both ids are primitive
 * longs that read 0 until set, while code starts null.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：异常信息VO，typeId为所属异常类型ExceptionType的id
 */
public class ExceptionInfoVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	/** 异常代码 */
	private String code;
	/** 异常类型id */
	private long typeId;

	public ExceptionInfoVO() {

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

	public long getTypeId() {
		return typeId;
	}

	public void setTypeId(long typeId) {
		this.typeId = typeId;
	}

}
