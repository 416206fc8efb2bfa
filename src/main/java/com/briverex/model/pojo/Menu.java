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
 * 类功能描述：功能菜单表 T_SY_MENU定义系统的模块(M)与功能(F)菜单树，
 * 			通过pid指向上级菜单(顶层为0)，levelcode记录从根到本节点的层级路径
 */
@Entity
@Table(name = "T_SY_MENU")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Menu extends BasePojo {
	/**序列化*/
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private Long id;

	/**菜单代码(角色菜单、按钮关系及常用菜单均以此代码关联)*/
	@Column(name = "CODE", length = 20)
	private String code;

	/**菜单名称*/
	@Column(name = "NAME", length = 64)
	private String name;

	/**菜单链接地址*/
	@Column(name = "ADDRESS", length = 256)
	private String address;

	/**菜单类型：M 模块，F 功能*/
	@Column(name = "TYPE", length = 10)
	private String type;

	/**菜单描述(DESC为保留字，需加引号)*/
	@Column(name = "\"DESC\"", length = 256)
	private String desc;

	/**层级码：上级层级码加上四位序号*/
	@Column(name = "LEVELCODE", length = 128)
	private String levelcode;

	/**菜单状态：N 正常，D 删除，E 所有人常用*/
	@Column(name = "STATUS", length = 1)
	private String satatus;

	/**树结点状态：open(末结点) 或 closed(可展开)*/
	@Column(name = "TREESTATUS", length = 10)
	private String treestatus;

	/**菜单对应的数据权限类型(PermissionDatatypeInfo的id)，模块可为空*/
	@Column(name = "DATATYPE")
	private Long datatype;

	/**上级菜单id，顶层菜单为0*/
	@Column(name = "PID")
	private long pid;

	/**同级排序号*/
	@Column(name = "SEQNO")
	private int seqno;

	/**树结点图标样式*/
	@Column(name = "ICONCLS", length = 64)
	private String iconCls;

	public Menu() {

	}

	/**
	 * The id is a Long, so a Menu built with new and not yet saved reads null here.
	 */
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

	/**
	 * The property is spelt satatus (HQL uses m.satatus) while the column is STATUS.
	 */
	public String getSatatus() {
		return satatus;
	}

	public void setSatatus(String satatus) {
		this.satatus = satatus;
	}

	public String getTreestatus() {
		return treestatus;
	}

	public void setTreestatus(String treestatus) {
		this.treestatus = treestatus;
	}

	/**
	 * Null when the menu has no data type; unboxing it into a long then throws.
	 */
	public Long getDatatype() {
		return datatype;
	}

	public void setDatatype(Long datatype) {
		this.datatype = datatype;
	}

	/**
	 * Primitive, so a NULL PID column cannot be loaded; top-level menus hold 0.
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

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

}
