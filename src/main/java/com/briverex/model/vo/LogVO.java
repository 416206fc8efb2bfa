/*
 * Carries one operation-log row for display and, through its two query fields, the bounds of a
 * date-range log search. Every time value is a String: operateTime as date text, startTime,
 * endTime and timeConSuming as free text, and queryStartTime and queryEndTime as range limits. The
 * class only stores values; nothing here formats, parses or compares them, so a caller must supply
 * dates in the form the query expects.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：操作日志VO，用于日志列表显示及按操作日期区间、操作人查询
 */
public class LogVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String action;
	private String comments;
	/** 菜单名称(新增日志时作菜单代码传入) */
	private String menuName;
	private String oparateCode;
	private String operateIP;
	/** 操作日期 yyyy-MM-dd */
	private String operateTime;
	private String operateUserName;
	private String result;
	/**
	 * Held as text like the other times; no duration is computed from startTime and endTime here,
	 * so timeConSuming must be filled in separately.
	 */
	private String startTime;
	private String endTime;
	private String timeConSuming;
	/** 查询条件：操作日期起止(含) */
	private String queryStartTime;
	/**
	 * Paired with queryStartTime; either may be left null, and nothing here checks that the start
	 * comes before the end.
	 */
	private String queryEndTime;

	public LogVO() {

	}

	/**
	 * Sets only id, operateTime and operateUserName.
	 */
	public LogVO(long id, String operateTime, String operateUserName) {
		this.id = id;
		this.operateTime = operateTime;
		this.operateUserName = operateUserName;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getOparateCode() {
		return oparateCode;
	}

	public void setOparateCode(String oparateCode) {
		this.oparateCode = oparateCode;
	}

	public String getOperateIP() {
		return operateIP;
	}

	public void setOperateIP(String operateIP) {
		this.operateIP = operateIP;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public String getOperateUserName() {
		return operateUserName;
	}

	public void setOperateUserName(String operateUserName) {
		this.operateUserName = operateUserName;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getTimeConSuming() {
		return timeConSuming;
	}

	public void setTimeConSuming(String timeConSuming) {
		this.timeConSuming = timeConSuming;
	}

	public String getQueryStartTime() {
		return queryStartTime;
	}

	public void setQueryStartTime(String queryStartTime) {
		this.queryStartTime = queryStartTime;
	}

	public String getQueryEndTime() {
		return queryEndTime;
	}

	public void setQueryEndTime(String queryEndTime) {
		this.queryEndTime = queryEndTime;
	}

}
