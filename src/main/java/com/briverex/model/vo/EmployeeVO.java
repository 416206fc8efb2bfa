/*
 * Gathers the details shown for one employee: identity, age, gender, education, status, sort
 * order, source, sync time and four contact channels. The position and the owning organization are
 * held as whole Position and OrgInfo objects rather than codes. The class has no logic; the
 * no-argument constructor leaves every property null and each one is filled through its setter.
 * Age and sort are Integer wrappers, so an unknown value stays null instead of turning into 0.
 */
package com.briverex.model.vo;

import java.io.Serializable;
import java.util.Date;

import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.pojo.Position;

/**
 * 类功能描述：员工详细信息VO，含员工基本信息、职位对象、所属机构对象和联系方式
 *
 */
public class EmployeeVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 员工号 */
    private String staffCode;
    /** 员工姓名 */
    private String staffName;
    /** 年龄 */
    private Integer age;
    /** 性别 */
    private String gender;
    /** 教育程度 */
    private String education;
    /** 职位 */
    private Position position;
    /** 邮箱 */
    private String email;
    /** 状态 */
    private String status;
    /** 所属机构 */
    private OrgInfo org;
    /** 同步时间 */
    private Date synTime;
    /** 排序 */
    private Integer sort;
    /** 来源 */
    private String source;
    /** 手机号 */
    private String phoneNo;
    /** 座机 */
    private String telephone;
    /** 家庭座机 */
    private String homePhone;
    /** QQ */
    private String qq;

    public EmployeeVO() {
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    /**
     * Returns null, not 0, when the age was never set; unboxing it into an int would then throw a
     * NullPointerException.
     */
    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * Returns the stored Position object or null, so reading a code or name from it needs a null
     * check.
     */
    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored OrgInfo reference unchanged, or null if setOrg was never called.
     */
    public OrgInfo getOrg() {
        return org;
    }

    public void setOrg(OrgInfo org) {
        this.org = org;
    }

    /**
     * Returns the same Date instance that was passed in; Date is mutable, so changing it through
     * either reference changes the value held here.
     */
    public Date getSynTime() {
        return synTime;
    }

    public void setSynTime(Date synTime) {
        this.synTime = synTime;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

}
