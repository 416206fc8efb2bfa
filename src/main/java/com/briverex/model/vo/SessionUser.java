/*
 * Serializable bean for the signed-in user, holding the numeric id, user name, staff code,
 * department code and client address. LoginFilter builds it from a UserInfoVO and stores it in the
 * HTTP session, and the role tests put one into the session directly. Its setters store values as
 * given and never validate them.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：会话中的登录用户，保存在HTTP会话(AppConstant.SESSION_USER)及UserUtil中
 * 
 */
public class SessionUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用户id */
    private Long id;

    /** 用户名 */
    private String userName;

    /** 人员编码 */
    private String staffCode;

    /** 所在部门代码 */
    private String deptCode;

    /** 登录ip地址 */
    private String ip;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
