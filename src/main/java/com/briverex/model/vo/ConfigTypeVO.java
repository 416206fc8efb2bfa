/*
 * Holds only a configuration category's id, a primitive long that reads 0 until set.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：系统配置类别VO，属性与ConfigType同名，以便用BeanUtils复制
 */
public class ConfigTypeVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;

	public ConfigTypeVO() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
