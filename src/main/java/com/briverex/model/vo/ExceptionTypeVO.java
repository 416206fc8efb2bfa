/*
 * Holds only an exception type's id, a primitive long that reads 0 until its setter is called.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：异常类型VO，属性与ExceptionType同名，以便用BeanUtils复制
 */
public class ExceptionTypeVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;

	public ExceptionTypeVO() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
