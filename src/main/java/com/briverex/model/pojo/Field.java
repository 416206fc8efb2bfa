/*
 * Maps T_SY_FIELD rows to a read-write cached Hibernate entity that, in the code shown, carries
 * only its generated id. It is created through the empty constructor, and the id is read and
 * written through one getter and one setter.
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
 * 类功能描述：菜单栏位表 T_SY_FIELD，由菜单管理新增、修改、删除栏位信息
 */
@Entity
@Table(name = "T_SY_FIELD")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Field extends BasePojo {
	/**序列化*/
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive, because MenuDaoImpl.updateField narrows it with (int).
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	public Field() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
