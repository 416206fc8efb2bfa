/*
 * Maps T_SY_CONFIG_CODE rows to a read-write cached entity whose category is a lazily loaded
 * many-to-one ConfigType on TYPEID. Besides the mapped accessors it offers getTypeId, a derived
 * value with no field of its own, so the category id can be read as a plain long.
 */
package com.briverex.model.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 类功能描述：系统配置表 T_SY_CONFIG_CODE存放系统维护的配置信息，按TYPEID关联配置类别表T_SY_CONFIG_TYPE
 */
@Entity
@Table(name = "T_SY_CONFIG_CODE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ConfigCode extends BasePojo {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;
	/** 配置类别，关联主表T_SY_CONFIG_TYPE */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TYPEID")
	private ConfigType configType;

	public ConfigCode() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public ConfigType getConfigType() {
		return configType;
	}

	public void setConfigType(ConfigType configType) {
		this.configType = configType;
	}

	/** 配置类别id，供复制到ConfigCodeVO.typeId */
	public long getTypeId() {
		// Returns 0 when no category is set, otherwise the linked ConfigType's id.
		return configType == null ? 0 : configType.getId();
	}

}
