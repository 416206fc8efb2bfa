/*
 * Maps T_SY_MESSAGE_INFO rows to a read-write cached entity with a generated id and a message code
 * of up to 36 characters, which is how a message is found. The template text and its description
 * each allow 1000 characters, and all fields are plain accessors.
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
 * 类功能描述：消息提示表 T_SY_MESSAGE_INFO按消息代码存放系统提示信息的内容，内容中的$keyValue在取用时被替换
 */
@Entity
@Table(name = "T_SY_MESSAGE_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MessageInfo extends BasePojo {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;
	/** 消息代码 */
	@Column(name = "CODE", length = 36)
	private String code;
	/** 消息内容 */
	@Column(name = "EXPRESS", length = 1000)
	private String express;
	/** 消息描述 */
	@Column(name = "DESCRIBE", length = 1000)
	private String describe;

	public MessageInfo() {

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

	/**
	 * Returns the stored template unchanged; the $keyValue replacement is not done anywhere in
	 * this class.
	 */
	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

}
