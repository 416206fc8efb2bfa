/*
 * Maps T_SY_EXCEPTION_TYPE rows to a read-write cached entity that, in the code shown, has only a
 * generated primitive id. ExceptionInfo refers to it lazily through its TYPEID column, so one type
 * can own many info rows.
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
 * 类功能描述：异常类型表 T_SY_EXCEPTION_TYPE，异常信息表 T_SY_EXCEPTION_INFO的每行通过TYPEID归属一个类型
 */
@Entity
@Table(name = "T_SY_EXCEPTION_TYPE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ExceptionType extends BasePojo {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	public ExceptionType() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
