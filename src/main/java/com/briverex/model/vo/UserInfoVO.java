/*
 * Serializable bean for one user account passed between pages and services. It holds login name,
 * display name, password, status, staff code, org code and org/unit names, and creator/modifier
 * fields. All dates here are plain strings. Four constructors each fill a different fixed subset,
 * and every field a constructor skips stays null. The accessors store and return values unchanged
 * and perform no validation.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：用户账户信息VO，用于用户查询、登录、角色分配用户等页面与服务间传值
 *
 */
public class UserInfoVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 用户ID */
    private Long id;
    /** 用户标识 */
    private String userid;
    /** 登录账户 */
    private String username;
    /** 密码 */
    private String password;
    /** 显示名称 */
    private String showName;
    /** 状态 */
    private String status;
    /** 员工号 */
    private String staffCode;
    /** 所在机构代码 */
    private String orgCode;
    /** 所在机构名称 */
    private String orgName;
    /** 所在机构简称 */
    private String orgShortName;
    /** 所属单位简称 */
    private String unitShortName;
    /** 创建日期 */
    private String createdate;
    /** 创建者 */
    private String creator;
    /** 修改日期 */
    private String modifydate;
    /** 修改者 */
    private String modifier;

    /**
     * Leaves all fields null, for filling through setters.
     */
    public UserInfoVO() {
    }

    /**
     * Sets login name, display name, id and the full org name only.
     */
    public UserInfoVO(String username, String showName, Long id, String orgName) {
        this.username = username;
        this.showName = showName;
        this.id = id;
        this.orgName = orgName;
    }

    /**
     * Sets the org short name and unit short name instead of the full org name; orgName stays
     * null.
     */
    public UserInfoVO(String username, String showName, Long id, String orgShortName, String unitShortName) {
        this.username = username;
        this.showName = showName;
        this.id = id;
        this.orgShortName = orgShortName;
        this.unitShortName = unitShortName;
    }

    /**
     * id comes second and showName third. Because the parameter types differ from the (String,
     * String, Long, String) overload above, the compiler keeps the two apart.
     */
    public UserInfoVO(String username, Long id, String showName, String staffCode) {
        this.username = username;
        this.id = id;
        this.showName = showName;
        this.staffCode = staffCode;
    }

    /**
     * The only constructor that sets password and status; orgCode and all name and audit fields
     * stay null.
     */
    public UserInfoVO(String username, String password, String showName, String status, Long id, String staffCode) {
        this.username = username;
        this.password = password;
        this.showName = showName;
        this.status = status;
        this.id = id;
        this.staffCode = staffCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * userid is a String kept separately from the numeric id; nothing here keeps the two in step.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns exactly what was stored; this bean does no hashing of its own.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgShortName() {
        return orgShortName;
    }

    public void setOrgShortName(String orgShortName) {
        this.orgShortName = orgShortName;
    }

    public String getUnitShortName() {
        return unitShortName;
    }

    public void setUnitShortName(String unitShortName) {
        this.unitShortName = unitShortName;
    }

    /**
     * Stored as text, so its format depends entirely on the caller.
     */
    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

}
