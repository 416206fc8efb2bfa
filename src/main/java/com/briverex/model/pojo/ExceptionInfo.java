/*
 * Maps T_SY_EXCEPTION_INFO rows to a read-write cached entity holding a generated id and an
 * exception code of up to 36 characters. It also holds a lazily loaded many-to-one link to its
 * ExceptionType through TYPEID, so several info rows can share one type.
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
 * 类功能描述：异常信息表 T_SY_EXCEPTION_INFO按异常代码存放异常信息，按TYPEID关联异常类型表T_SY_EXCEPTION_TYPE
 */
@Entity
@Table(name = "T_SY_EXCEPTION_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ExceptionInfo extends BasePojo {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;
	/** 异常代码 */
	@Column(name = "CODE", length = 36)
	private String code;
	/** 异常类型，关联主表T_SY_EXCEPTION_TYPE */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TYPEID")
	private ExceptionType exceptionType;

	public ExceptionInfo() {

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
	 * Being LAZY, this can return an uninitialised proxy whose own fields load on first access
	 * while the session is still open.
	 */
	public ExceptionType getExceptionType() {
		return exceptionType;
	}

	public void setExceptionType(ExceptionType exceptionType) {
		this.exceptionType = exceptionType;
	}

}
