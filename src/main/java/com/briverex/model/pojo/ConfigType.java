/*
 * Maps T_SY_CONFIG_TYPE rows to a read-write cached entity that, in the code shown, holds only a
 * generated id. ConfigCode rows point at it through a lazy many-to-one on TYPEID, so one type can
 * own many codes.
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
 * 类功能描述：系统配置类别表 T_SY_CONFIG_TYPE，系统配置表 T_SY_CONFIG_CODE的每行通过TYPEID归属一个类别
 */
@Entity
@Table(name = "T_SY_CONFIG_TYPE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ConfigType extends BasePojo {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	public ConfigType() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
