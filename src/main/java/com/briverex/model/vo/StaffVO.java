/*
 * Flat serializable bean for one employee, with org, personal and contact fields, plus the ids of
 * the two records it merges (infoId, infoExtId). Besides the empty constructor, three constructors
 * each fill a fixed subset of fields for callers that have just those values. Every field a
 * constructor does not set stays null until a setter runs. The accessors only store and return
 * values, with no checks or conversions between related fields.
 */
package com.briverex.model.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 类功能描述：员工信息VO，合并员工基本信息与扩展信息（联系方式），用于员工查询与维护
 *
 */
public class StaffVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 员工信息ID */
    private Long id;
    /** 员工基本信息ID（T_SY_STAFF_BASE） */
    private Long infoId;
    /** 员工扩展信息ID（T_SY_STAFF_EXT） */
    private Long infoExtId;
    /** 员工号 */
    private String staffCode;
    /** 员工姓名 */
    private String staffName;
    /** 所属机构 */
    private String org;
    /** 所属机构名称 */
    private String orgName;
    /** 职位 */
    private String position;
    /** 年龄 */
    private Integer age;
    /** 性别 */
    private String gender;
    /** 教育程度 */
    private String education;
    /** 邮箱 */
    private String email;
    /** 状态 */
    private String status;
    /** 来源 */
    private String source;
    /** 来源显示文字 */
    private String sourceStr;
    /** 同步时间 */
    private String synTime;
    /** 排序 */
    private Integer sort;
    /** 出生日期 */
    private Date birthDate;
    /** 身份证号 */
    private String identity;
    /** 手机号 */
    private String phoneNo;
    /** 座机 */
    private String telephone;
    /** 家庭座机 */
    private String homePhone;
    /** QQ */
    private String qq;

    /**
     * Leaves every field null, for callers that fill the bean through its setters.
     */
    public StaffVO() {
    }

    /**
     * org takes the org code; sex fills gender.
     */
    public StaffVO(Integer id, String staffCode, String staffName, String orgCode, String position, Integer age,
            String sex, String education, String email, String status, String orgName, Date birthDate,
            String identity) {
        // Long.valueOf receives the Integer unboxed and widened to long, so id 42 becomes 42L and
        // a null id throws NullPointerException.
        this.id = Long.valueOf(id);
        this.staffCode = staffCode;
        this.staffName = staffName;
        this.org = orgCode;
        this.position = position;
        this.age = age;
        this.gender = sex;
        this.education = education;
        this.email = email;
        this.status = status;
        this.orgName = orgName;
        this.birthDate = birthDate;
        // source, sourceStr, synTime, sort, infoId, infoExtId and the four phone/QQ fields are not
        // touched here and remain null.
        this.identity = identity;
    }

    /**
     * Fills only id, staff code, name, sort order and org name. The same Integer-to-Long step as
     * above means id must not be null.
     */
    public StaffVO(Integer id, String staffCode, String staffName, Integer sort, String orgName) {
        this.id = Long.valueOf(id);
        this.staffCode = staffCode;
        this.staffName = staffName;
        this.sort = sort;
        this.orgName = orgName;
    }

    /**
     * Same subset as the constructor above but without an id, which therefore stays null.
     */
    public StaffVO(String staffCode, String staffName, Integer sort, String orgName) {
        this.staffCode = staffCode;
        this.staffName = staffName;
        this.sort = sort;
        this.orgName = orgName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getInfoId() {
        return infoId;
    }

    public void setInfoId(Long infoId) {
        this.infoId = infoId;
    }

    public Long getInfoExtId() {
        return infoExtId;
    }

    public void setInfoExtId(Long infoExtId) {
        this.infoExtId = infoExtId;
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

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * age and birthDate are independent fields; nothing here derives one from the other, so they
     * can disagree if set separately.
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * sourceStr is stored apart from source; setting one never updates the other, so whoever fills
     * the bean must set both.
     */
    public String getSourceStr() {
        return sourceStr;
    }

    public void setSourceStr(String sourceStr) {
        this.sourceStr = sourceStr;
    }

    /**
     * Kept as a String, so its format is whatever the caller stored.
     */
    public String getSynTime() {
        return synTime;
    }

    public void setSynTime(String synTime) {
        this.synTime = synTime;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Returns the stored Date reference itself, so changing that object also changes this bean's
     * value.
     */
    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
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
