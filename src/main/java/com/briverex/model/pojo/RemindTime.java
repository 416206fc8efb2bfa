/*
 * Maps T_SY_REMIND_TIME, holding for one menu and, optionally, one department a window of days
 * counted from the current day. The fields are plain values set through setters. Falling back to a
 * parent department's setting is not done in this class.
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
 * 类功能描述：提醒时间设置表 T_SY_REMIND_TIME是事件提醒表T_SY_REMIND的附表，MENUCODE对应T_SY_REMIND的menu，
 *           按部门设置提醒的起止天数（相对当天的天数），部门未设置时取上级部门的设置
 */
@Entity
@Table(name = "T_SY_REMIND_TIME")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class RemindTime extends BasePojo {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;
	/** 相关菜单，对应Remind的menu */
	@Column(name = "MENUCODE", length = 36)
	private String menuCode;
	/** 部门代码，为空时表示不分部门的设置 */
	@Column(name = "ORGCODE", length = 36)
	private String orgCode;
	/** 开始天数（相对当天） */
	@Column(name = "STARTTIME")
	private int startTime;
	/** 结束天数（相对当天） */
	@Column(name = "ENDTIME")
	private int endTime;

	/**
	 * A new instance has startTime and endTime of 0, which as day offsets both point at the
	 * current day.
	 */
	public RemindTime() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	/**
	 * Nothing here requires endTime to be at least startTime.
	 */
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

}
