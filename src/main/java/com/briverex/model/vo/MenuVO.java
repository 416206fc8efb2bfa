/*
 * Carries a menu entry for editing, tree display and role grants: code, name, address, type,
 * description, level code, status, tree status, parent id, sequence number and data type. The same
 * object also carries the page and rows values of a paged list request and an ischeck flag for the
 * role grid. Nothing here computes anything; the constructors fill only the fields they take and
 * leave the rest at null, 0 or false.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：功能菜单VO，属性与Menu同名以便用BeanUtils复制；
 * 			数据类型在此名为authoritydatatype，树状态在此名为treesatatus，二者不随复制带过
 */
public class MenuVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A Long, so an unset id reads null (MenuServiceImpl treats null as 0).
	 */
	private Long id;
	private String code;
	private String name;
	private String address;
	private String type;
	private String desc;
	private String levelcode;
	private String satatus;
	private String treesatatus;
	private long pid;
	/**
	 * Primitive int, so an unset sequence number reads 0.
	 */
	private int seqno;
	/**
	 * A Long wrapper, unlike pid, so an unset data type reads null rather than 0.
	 */
	private Long authoritydatatype;
	/** 当前角色是否已拥有该菜单 */
	private boolean ischeck;
	/** 分页：页号与每页行数 */
	private int page;
	/**
	 * Primitive like page, so a request that never sets the row count reads 0 here rather than
	 * null.
	 */
	private int rows;

	public MenuVO() {

	}

	/**
	 * Sets only id and name.
	 */
	public MenuVO(Long id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * For the role grid: ischeck tells whether the role holds the menu.
	 */
	public MenuVO(Long id, String code, String name, String desc, boolean ischeck) {
		this.id = id;
		this.code = code;
		this.name = name;
		this.desc = desc;
		this.ischeck = ischeck;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLevelcode() {
		return levelcode;
	}

	public void setLevelcode(String levelcode) {
		this.levelcode = levelcode;
	}

	public String getSatatus() {
		return satatus;
	}

	public void setSatatus(String satatus) {
		this.satatus = satatus;
	}

	public String getTreesatatus() {
		return treesatatus;
	}

	public void setTreesatatus(String treesatatus) {
		this.treesatatus = treesatatus;
	}

	/**
	 * Primitive: 0 means no parent filter in the list queries.
	 */
	public long getPid() {
		return pid;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	public int getSeqno() {
		return seqno;
	}

	public void setSeqno(int seqno) {
		this.seqno = seqno;
	}

	public Long getAuthoritydatatype() {
		return authoritydatatype;
	}

	public void setAuthoritydatatype(Long authoritydatatype) {
		this.authoritydatatype = authoritydatatype;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

}
