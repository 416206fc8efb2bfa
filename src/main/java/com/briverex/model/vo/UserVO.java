/*
 * Serializable bean holding only a user identifier, password and login name. It is built either
 * empty or with all three values at once. Its accessors store and return values unchanged.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：用户纯属性VO，只含用户标识、密码和登录账户
 *
 */
public class UserVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 用户标识 */
    private String userid;
    /** 密码 */
    private String password;
    /** 登录账户 */
    private String username;

    public UserVO() {
    }

    /**
     * Parameter order is userid, password, username, which differs from the order of the fields.
     */
    public UserVO(String userid, String password, String username) {
        this.userid = userid;
        this.password = password;
        this.username = username;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
