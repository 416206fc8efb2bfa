/*
 * Maps T_SY_BUTTON rows to a read-write cached Hibernate entity with a generated id, a code of up
 * to 20 characters and a name of up to 64. MenuButtonRelation's buttonCode column has the same
 * 20-character length.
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
 * 类功能描述：功能按钮表 T_SY_BUTTON定义系统中的功能按钮(新增,修改,删除,查看,下载等)，
 * 			菜单与按钮的对应关系见 T_SY_MENU_BUTTON_RELATION
 */
@Entity
@Table(name = "T_SY_BUTTON")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Button extends BasePojo {
	/**序列化*/
	private static final long serialVersionUID = 1L;
	/**
	 * Generated by the AUTO strategy; as a primitive long it reads 0 before one is assigned.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	/**按钮编码*/
	@Column(name = "CODE", length = 20)
	private String code;

	/**按钮名称*/
	@Column(name = "NAME", length = 64)
	private String name;

	public Button() {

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
