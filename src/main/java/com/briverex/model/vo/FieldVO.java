package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：菜单栏位VO，属性与Field同名，以便用BeanUtils复制
 */
public class FieldVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive like Field's id, so copying onto a Field never passes null.
	 */
	private long id;

	public FieldVO() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
