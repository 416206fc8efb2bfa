/*
 * Lets one list row stand for either a child organization or an employee, so both kinds can share
 * a single table. Organization rows use the properties from orgCode through positionList; employee
 * rows use those from staffCode through qq, and the other group stays at its defaults. Unlike
 * EmployeeVO, position and org are plain code strings here, while orgType is a whole OrgType
 * object and positions come as a list of Position objects. Nothing in the class records which kind
 * a row is; only the filled fields show it.
 */
package com.briverex.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import com.briverex.model.pojo.OrgType;
import com.briverex.model.pojo.Position;

/**
 * 类功能描述：机构与人员混合VO，一行是一个下级机构（机构属性、职位列表）或一个员工（员工属性、联系方式）
 *
 */
public class OrgStaffVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 机构代码 */
    private String orgCode;
    /** 机构名称 */
    private String orgName;
    /** 机构简称 */
    private String orgShortName;
    /** 机构类型 */
    private OrgType orgType;
    /** 上级机构代码 */
    private String pOrgCode;
    /** 层级码 */
    private String levelCode;
    /** 排序码 */
    private int seqNo;
    /** 机构层级 */
    private String orgLevel;
    /** 机构状态 */
    private String state;
    /** 树结点状态 */
    private String treeState;
    /** 创建者 */
    private String creator;
    /** 创建日期 */
    private Date createDate;
    /** 修改者 */
    private String modifier;
    /** 修改日期 */
    private Date modifierDate;
    /** 机构下的职位 */
    private List<Position> positionList;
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
    /** 职位代码 */
    private String position;
    /** 邮箱 */
    private String email;
    /** 员工状态 */
    private String status;
    /** 员工所属机构代码 */
    private String org;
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

    /**
     * Leaves every reference field null and seqNo at 0, so a caller fills one group of fields
     * after construction.
     */
    public OrgStaffVO() {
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

    /**
     * Returns the whole OrgType object, or null if none was set, so reading its members needs a
     * null check.
     */
    public OrgType getOrgType() {
        return orgType;
    }

    public void setOrgType(OrgType orgType) {
        this.orgType = orgType;
    }

    /**
     * With the lowercase p, java.beans derives the property name pOrgCode, matching the field;
     * getPOrgCode would yield POrgCode instead.
     */
    public String getpOrgCode() {
        return pOrgCode;
    }

    public void setpOrgCode(String pOrgCode) {
        this.pOrgCode = pOrgCode;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    /**
     * A primitive int, so an employee row reports 0 here and an unset order cannot be told from an
     * explicit 0.
     */
    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public String getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTreeState() {
        return treeState;
    }

    public void setTreeState(String treeState) {
        this.treeState = treeState;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Returns the stored Date instance itself; since Date is mutable, changing it outside also
     * changes this row.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public Date getModifierDate() {
        return modifierDate;
    }

    public void setModifierDate(Date modifierDate) {
        this.modifierDate = modifierDate;
    }

    /**
     * Returns the list reference as stored, not a copy; it is null until setPositionList is
     * called.
     */
    public List<Position> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<Position> positionList) {
        this.positionList = positionList;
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
     * Integer, so an unknown age stays null; unboxing it to int would throw a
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
     * A position code as a String, not the Position object EmployeeVO uses, so the two classes do
     * not share a type for this property.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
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
     * Holds the employee's organization code; an organization row keeps its own code in orgCode
     * and its parent in pOrgCode instead.
     */
    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public Date getSynTime() {
        return synTime;
    }

    public void setSynTime(Date synTime) {
        this.synTime = synTime;
    }

    /**
     * Integer, unlike seqNo, so an organization row returns null here rather than 0.
     */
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
