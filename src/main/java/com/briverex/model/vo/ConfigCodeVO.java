/*
 * Carries a configuration entry's id and the id of its category, both primitive longs that read 0
 * until set.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：系统配置信息VO，typeId为所属配置类别ConfigType的id
 */
public class ConfigCodeVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	/** 配置类别id */
	private long typeId;

	public ConfigCodeVO() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTypeId() {
		return typeId;
	}

	public void setTypeId(long typeId) {
		this.typeId = typeId;
	}

}
