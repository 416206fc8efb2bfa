/*
 * Maps one T_SY_LOG row per recorded operation to a read-write cached entity. The date, start time
 * and end time are strings of 10, 8 and 8 characters rather than date types, so their format is
 * whatever the writer supplies. The duration is a free string as well. The menu and the operating
 * user are lazily loaded many-to-one links on MENUID and OPERATEUSER, and the other fields map
 * straight to columns.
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
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

import com.briverex.model.pojo.user.UserInfo;

/**
 * 类功能描述：操作日志表 T_SY_LOG记录用户在某功能菜单上的操作：操作日期、开始与结束时间、IP、动作及结果
 */
@Entity
@Table(name = "T_SY_LOG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class LogInfo extends BasePojo {
	/**序列化*/
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive long generated by the AUTO strategy; it reads 0 before the entry has an id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;

	/**动作标志*/
	@Column(name = "ACTION", length = 64)
	private String action;

	/**日志描述*/
	@Column(name = "COMMENTS", length = 1000)
	private String comments;

	/**操作的功能菜单,关联T_SY_MENU；找不到的菜单(如-1)读作没有菜单*/
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "MENUID")
	@NotFound(action = NotFoundAction.IGNORE)
	private Menu menuID;

	/**操作类型编码*/
	@Column(name = "OPARATECODE", length = 64)
	private String oparateCode;

	/**操作IP*/
	@Column(name = "OPERATEIP", length = 64)
	private String operateIP;

	/**操作日期(yyyy-MM-dd)*/
	@Column(name = "OPERATETIME", length = 10)
	private String operateTime;

	/**操作用户,关联T_SY_USER_INFO*/
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "OPERATEUSER")
	private UserInfo operateUser;

	/**操作结果*/
	@Column(name = "RESULT", length = 64)
	private String result;

	/**操作开始时间(HH:mm:ss)*/
	@Column(name = "STARTTIME", length = 8)
	private String startTime;

	/**操作结束时间(HH:mm:ss)*/
	@Column(name = "END_TIME", length = 8)
	private String endTime;

	/**操作耗时*/
	@Column(name = "TIMECONSUMING", length = 64)
	private String timeConSuming;

	public LogInfo() {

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

	/**
	 * Loads lazily; reading the menu's fields after the session closes can throw
	 * LazyInitializationException.
	 */
	public Menu getMenuID() {
		return menuID;
	}

	/**
	 * On save, MENUID gets the given Menu's id; passing null leaves the column NULL.
	 */
	public void setMenuID(Menu menuID) {
		this.menuID = menuID;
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

	/**
	 * Only the date part is kept; the time of day is split into startTime and endTime.
	 */
	public String getOperateTime() {
		return operateTime;
	}

	/**
	 * No parsing or length check happens here; only the 10-character column limits the value.
	 */
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public UserInfo getOperateUser() {
		return operateUser;
	}

	public void setOperateUser(UserInfo operateUser) {
		this.operateUser = operateUser;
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

	/**
	 * Nothing in this class compares startTime with endTime or derives a value from them.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * Written by LogDaoImpl.updateLog through native SQL on END_TIME, not through this setter.
	 */
	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getTimeConSuming() {
		return timeConSuming;
	}

	/**
	 * Stored only as set; it is not computed from startTime and endTime anywhere in this class.
	 */
	public void setTimeConSuming(String timeConSuming) {
		this.timeConSuming = timeConSuming;
	}

}
