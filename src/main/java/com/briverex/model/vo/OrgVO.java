/*
 * Plain value object carrying organisation data as simple values: codes, names, type and level as
 * strings, a parent code, a sort number, state, audit fields, and two extra properties for level
 * and tree state. It has no persistence mapping and no behaviour beyond accessors. Which fields
 * are filled depends on the constructor used; the rest stay null, or 0 for id and seqNo.
 */
package com.briverex.model.vo;

import java.util.Date;

public class OrgVO {
    private long id;
    private String orgCode;
    private String orgName;
    private String orgShortName;
    private String orgType;
    private String porgCode;
    private String levelCode;
    private int seqNo;
    private String orgLevel;
    private String state;
    private String creator;
    private Date createdDate;
    private String modifier;
    private Date modifierDate;

    // 自定义属性
    // 层级属性
    private String levelProperty;
    //树状态
    private String treeState;

    public OrgVO() {
    }
    
    /**
     * Fills only the parent code and level. Here id and seqNo are 0 and every other field is null.
     */
    public OrgVO(String porgCode, String orgLevel) {
    	this.porgCode = porgCode;
        this.orgLevel = orgLevel;
    }
    
    /**
     * Sets structure, state and the two custom properties, but leaves creator, modifier and both
     * dates null. Note that orgShortName comes fourth here but last in the audit constructor.
     */
    public OrgVO(long id, String orgCode, String orgName, String orgShortName, String orgType, String porgCode, String levelCode,
            int seqNo, String orgLevel, String state, String levelProperty, String treeState) {
        this.id = id;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.orgShortName = orgShortName;
        this.orgType = orgType;
        this.porgCode = porgCode;
        this.levelCode = levelCode;
        this.seqNo = seqNo;
        this.orgLevel = orgLevel;
        this.state = state;
        this.levelProperty = levelProperty;
        this.treeState = treeState;
    }
    
    /**
     * Sets creator and modification fields but leaves levelProperty and treeState null. Most
     * parameters are Strings, in a different order from the other long constructor, so a
     * misordered call compiles silently.
     */
    public OrgVO(long id, String orgCode, String orgName, String orgType, String porgCode, String levelCode, int seqNo,
            String orgLevel, String state, String creator, Date createdDate, String modifier, Date modifierDate, String orgShortName) {
        this.id = id;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.orgType = orgType;
        this.porgCode = porgCode;
        this.levelCode = levelCode;
        this.seqNo = seqNo;
        this.orgLevel = orgLevel;
        this.state = state;
        this.creator = creator;
        // The setter only assigns the field, so this line has the same effect as the direct writes
        // around it.
        this.setCreatedDate(createdDate);
        this.modifier = modifier;
        this.modifierDate = modifierDate;
        this.orgShortName = orgShortName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getPorgCode() {
        return porgCode;
    }

    public void setPorgCode(String porgCode) {
        this.porgCode = porgCode;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    /**
     * seqNo is a primitive, so an unset value reads 0 and cannot be told apart from an explicit
     * zero.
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

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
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

	public String getOrgShortName() {
		return orgShortName;
	}

	public void setOrgShortName(String orgShortName) {
		this.orgShortName = orgShortName;
	}

	public String getLevelProperty() {
		return levelProperty;
	}

	public void setLevelProperty(String levelProperty) {
		this.levelProperty = levelProperty;
	}

	public String getTreeState() {
		return treeState;
	}

	public void setTreeState(String treeState) {
		this.treeState = treeState;
	}

	
    
}
