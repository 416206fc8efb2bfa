/*
 * Holds one virtual organization record: code, name, short name, type, parent code, level code,
 * sequence number, unit, state, create and modify audit data, and a separate type flag. Values
 * pass in through the full constructor or the setters and are read back unchanged. toString
 * renders every field except type.
 */
package com.briverex.model.vo;

import java.util.Date;

public class VirtualOrgInfoVO {
	  
    private long id;  
  
    private String viOrgCode;  
  
    private String viOrgName;  
  
    private String viOrgShortName;  
  
    private String viOrgTpe;  
  
    private String viPorgCode;  
  
    /**
     * The field names VilevelCode and ViOrgUnit start with a capital V, so the constructor and
     * setters assign them without this; Java treats the matching lowercase parameters as separate
     * names.
     */
    private String VilevelCode;  
  
    private int viSeqNo;  
  
    private String ViOrgUnit;  
  
    private String state;  
  
    private String createName;  
  
    private Date createDate;  
  
    private String modifyName;  
  
    private Date modifyDate;  
    
    private String type; //1：新增 2:修改
    
    /**
     * Leaves every field null or 0, including id and viSeqNo.
     */
    public VirtualOrgInfoVO(){
    	
    }
  
	/**
	 * Fills every field except type, which stays null until setType is called.
	 */
	public VirtualOrgInfoVO(long id, String viOrgCode, String viOrgName, String viOrgShortName,
			String viOrgTpe, String viPorgCode, String vilevelCode,
			int viSeqNo, String viOrgUnit, String state, String createName,
			Date createDate, String modifyName, Date modifyDate) {
		super();
		this.id = id;
		this.viOrgCode = viOrgCode;
		this.viOrgName = viOrgName;
		this.viOrgShortName = viOrgShortName;
		this.viOrgTpe = viOrgTpe;
		this.viPorgCode = viPorgCode;
		// Writes the field because the parameter vilevelCode differs in case; renaming the
		// parameter to match the field would turn this into a self-assignment and leave the field
		// null.
		VilevelCode = vilevelCode;
		this.viSeqNo = viSeqNo;
		ViOrgUnit = viOrgUnit;
		this.state = state;
		this.createName = createName;
		this.createDate = createDate;
		this.modifyName = modifyName;
		this.modifyDate = modifyDate;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getViOrgCode() {
		return viOrgCode;
	}

	public void setViOrgCode(String viOrgCode) {
		this.viOrgCode = viOrgCode;
	}

	public String getViOrgName() {
		return viOrgName;
	}

	public void setViOrgName(String viOrgName) {
		this.viOrgName = viOrgName;
	}

	public String getViOrgShortName() {
		return viOrgShortName;
	}

	public void setViOrgShortName(String viOrgShortName) {
		this.viOrgShortName = viOrgShortName;
	}

	public String getViOrgTpe() {
		return viOrgTpe;
	}

	public void setViOrgTpe(String viOrgTpe) {
		this.viOrgTpe = viOrgTpe;
	}

	public String getViPorgCode() {
		return viPorgCode;
	}

	public void setViPorgCode(String viPorgCode) {
		this.viPorgCode = viPorgCode;
	}

	public String getVilevelCode() {
		return VilevelCode;
	}

	public void setVilevelCode(String vilevelCode) {
		// Same case-based assignment as in the constructor; the parameter name must keep differing
		// from VilevelCode for the field to be written.
		VilevelCode = vilevelCode;
	}

	public int getViSeqNo() {
		return viSeqNo;
	}

	public void setViSeqNo(int viSeqNo) {
		this.viSeqNo = viSeqNo;
	}

	public String getViOrgUnit() {
		return ViOrgUnit;
	}

	public void setViOrgUnit(String viOrgUnit) {
		// Writes the capitalized field ViOrgUnit from the lowercase parameter, relying on the same
		// case difference.
		ViOrgUnit = viOrgUnit;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCreateName() {
		return createName;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getModifyName() {
		return modifyName;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	/**
	 * Omits type, so two objects that differ only in type print the same.
	 */
	@Override
	public String toString() {
		return "VirtualOrgInfoVO [id=" + id + ", viOrgCode=" + viOrgCode
				+ ", viOrgName=" + viOrgName + ", viOrgShortName="
				+ viOrgShortName + ", viOrgTpe=" + viOrgTpe + ", viPorgCode="
				+ viPorgCode + ", VilevelCode=" + VilevelCode + ", viSeqNo="
				+ viSeqNo + ", ViOrgUnit=" + ViOrgUnit + ", state=" + state
				+ ", createName=" + createName + ", createDate=" + createDate
				+ ", modifyName=" + modifyName + ", modifyDate=" + modifyDate
				+ "]";
	}
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}  
	
}
