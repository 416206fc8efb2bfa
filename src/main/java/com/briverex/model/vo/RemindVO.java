/*
 * Combines one reminder definition with its time window: the query pieces sql, where, orderBy and
 * groupBy, the related menu and code, the reminder type, a state flag, the message template, and
 * the window's org code and start and end day counts. The ten-argument constructor fills only the
 * definition; the thirteen-argument one also takes the window. The class stores values only and
 * builds no query and no message itself.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：事件提醒VO，由事件提醒表T_SY_REMIND（Remind）及其提醒时间设置（RemindTime）组成。
 *           sql、where、state对应Remind的sqlstr、wherestr、statestr；
 *           orgCode、startTime、endTime取自RemindTime，起止时间为相对当天的天数
 */
public class RemindVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 主键 */
	private long wsdid;
	/** 相关菜单 */
	private String menu;
	/** 查询语句 */
	private String sql;
	/** 排序 */
	private String orderBy;
	/** 分组 */
	private String groupBy;
	/** 相关流程编号 */
	private String menuCode;
	/** 查询条件 */
	private String where;
	/** 提醒类型 */
	private String remindType;
	/** 提醒时间设置所属部门 */
	private String orgCode;
	/** 开始天数 */
	private int startTime;
	/** 结束天数 */
	private int endTime;
	/** 状态标志 */
	private String state;
	/** 显示的内容，其中@d替换为记录数 */
	private String massage;

	public RemindVO() {

	}

	/**
	 * Leaves orgCode null and startTime and endTime at 0, for a reminder built without its time
	 * setting.
	 */
	public RemindVO(long wsdid, String menu, String sqlstr, String orderBy, String groupBy, String menuCode,
			String wherestr, String remindType, String statestr, String massage) {
		this.wsdid = wsdid;
		this.menu = menu;
		this.sql = sqlstr;
		this.orderBy = orderBy;
		this.groupBy = groupBy;
		this.menuCode = menuCode;
		this.where = wherestr;
		this.remindType = remindType;
		this.state = statestr;
		this.massage = massage;
	}

	public RemindVO(long wsdid, String menu, String sqlstr, String orderBy, String groupBy, String menuCode,
			String wherestr, String remindType, String orgCode, int startTime, int endTime, String statestr,
			String massage) {
		this.wsdid = wsdid;
		this.menu = menu;
		this.sql = sqlstr;
		this.orderBy = orderBy;
		this.groupBy = groupBy;
		this.menuCode = menuCode;
		this.where = wherestr;
		this.remindType = remindType;
		this.orgCode = orgCode;
		// Stored as given; nothing keeps startTime at or below endTime or rejects negative
		// numbers.
		this.startTime = startTime;
		this.endTime = endTime;
		this.state = statestr;
		this.massage = massage;
	}

	public long getWsdid() {
		return wsdid;
	}

	public void setWsdid(long wsdid) {
		this.wsdid = wsdid;
	}

	public String getMenu() {
		return menu;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}

	/**
	 * Returns only the base query; where, groupBy and orderBy are kept apart, and nothing here
	 * joins them into one statement.
	 */
	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getGroupBy() {
		return groupBy;
	}

	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public String getRemindType() {
		return remindType;
	}

	public void setRemindType(String remindType) {
		this.remindType = remindType;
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

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMassage() {
		return massage;
	}

	public void setMassage(String massage) {
		this.massage = massage;
	}

}
