/*
 * Describes one function button by id, code and name, plus an ischeck flag telling whether the
 * current role already owns it.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：功能按钮VO，用于角色按钮授权列表
 */
public class ButtonVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive, so a default-constructed button has id 0 rather than null.
	 */
	private long id;
	private String code;
	private String name;
	/** 当前角色是否已拥有该按钮 */
	private boolean ischeck;

	public ButtonVO() {

	}

	/**
	 * ischeck stays false.
	 */
	public ButtonVO(long id, String code, String name) {
		this.id = id;
		this.code = code;
		this.name = name;
	}

	/**
	 * Use this form when the ownership flag is known at build time; the three-argument form leaves
	 * it false.
	 */
	public ButtonVO(long id, String code, String name, boolean ischeck) {
		this.id = id;
		this.code = code;
		this.name = name;
		this.ischeck = ischeck;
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

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

}
