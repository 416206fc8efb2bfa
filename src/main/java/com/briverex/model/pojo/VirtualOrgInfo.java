/*
 * Maps one row of T_SY_VIRTUAL_ORG_INFO to a JPA entity that Hibernate may also hold in its
 * second-level cache under a read-write strategy. Each row carries a code, names, a lazily loaded
 * type association, a parent code, a level code, a sort number, a state, audit fields, and
 * tree-state, duty and type strings. The hierarchy is held only as strings (parent code and level
 * code), not as a mapped association. Instances are built either with the no-argument constructor
 * plus setters, or with one of two positional constructors.
 */
package com.briverex.model.pojo;

import java.util.Date;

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

/**
 * 虚拟机构类
 */
@Entity
@Table(name="T_SY_VIRTUAL_ORG_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class VirtualOrgInfo extends BasePojo {
    /**
     * Fixed serialization version; change it only when older serialized instances must stop being
     * readable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * JPA needs a no-argument constructor so the provider can instantiate a row before filling its
     * fields; removing it breaks loading.
     */
    public VirtualOrgInfo(){
    	
    }
	
	/**
	 * Positional constructor for every column except duty and type, which stay null. Several
	 * String parameters sit next to each other, so a swapped argument still compiles; match the
	 * signature order exactly.
	 */
	public VirtualOrgInfo(long id, String viOrgCode, String viOrgName, String viOrgShortName, ViOrgType viOrgType,
			String viPorgCode, String vilevelCode, int viSeqNo, String viOrgUnit, String state, String createName,
			Date createDate, String modifyName, Date modifyDate, String treeState) {
		super();
		this.id = id;
		this.viOrgCode = viOrgCode;
		this.viOrgName = viOrgName;
		this.viOrgShortName = viOrgShortName;
		this.viOrgType = viOrgType;
		this.viPorgCode = viPorgCode;
		this.vilevelCode = vilevelCode;
		this.viSeqNo = viSeqNo;
		this.viOrgUnit = viOrgUnit;
		this.state = state;
		this.createName = createName;
		this.createDate = createDate;
		this.modifyName = modifyName;
		this.modifyDate = modifyDate;
		this.treeState = treeState;
	}
	
	/**
	 * Same as the fifteen-argument constructor plus duty; type is still left null and is only set
	 * through setType.
	 */
	public VirtualOrgInfo(long id, String viOrgCode, String viOrgName, String viOrgShortName, ViOrgType viOrgType,
			String viPorgCode, String vilevelCode, int viSeqNo, String viOrgUnit, String state, String createName,
			Date createDate, String modifyName, Date modifyDate, String treeState, String duty) {
		this.id = id;
		this.viOrgCode = viOrgCode;
		this.viOrgName = viOrgName;
		this.viOrgShortName = viOrgShortName;
		this.viOrgType = viOrgType;
		this.viPorgCode = viPorgCode;
		this.vilevelCode = vilevelCode;
		this.viSeqNo = viSeqNo;
		this.viOrgUnit = viOrgUnit;
		this.state = state;
		this.createName = createName;
		this.createDate = createDate;
		this.modifyName = modifyName;
		this.modifyDate = modifyDate;
		this.treeState = treeState;
		this.duty = duty;
	}


	/**
	 * Tree state is a free-form string; this class checks no allowed values.
	 */
	public String getTreeState() {
		return treeState;
	}

	public void setTreeState(String treeState) {
		this.treeState = treeState;
	}

	/**
	 * Primary key with GenerationType.AUTO, so the provider chooses the generation strategy. As a
	 * primitive long, an unsaved instance reads 0 rather than null.
	 */
	@Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private long id;
	//虚拟机构代码
    @Column(name="VIORGCODE")
    private String viOrgCode;
    //虚拟机构名称
    @Column(name="VIORGNAME")
    private String viOrgName;
    //虚拟机构简称
    @Column(name="VIORGSHORTNAME")
    private String viOrgShortName;					
  //虚拟机构类别
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "VIORGTYPE", referencedColumnName = "VIORGTYPE")
    private ViOrgType viOrgType;
  //父节点
    @Column(name="VIPORGCODE")
    private String viPorgCode;
    //层级码
    @Column(name="VILEVELCODE")
    private String vilevelCode;
    //排序号
    @Column(name="VISEQNO")
    private int viSeqNo;
    //隶属单位
    @Column(name="VIORGUNIT")
    private String viOrgUnit;
    //状态
    @Column(name="STATE")
    private String state;
    //创建人
    @Column(name="CREATENAME")
    private String createName;
    //创建时间
    @Column(name="CREATEDATE")
    private Date createDate;
    //修改人
    @Column(name="MODIFYNAME")
    private String modifyName; 
    //修改时间
    @Column(name="MODIFYDATE")
    private Date modifyDate; 
    //树状态
    @Column(name="TREESTATE")
    private String treeState;
    //职责
    @Column(name="DUTY")
    private String duty;
    //所属类别
    @Column(name="TYPE")
    private String type;
   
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
	/**
	 * Lazy many-to-one joined on VIORGTYPE against ViOrgType's own VIORGTYPE column. The returned
	 * object may be an uninitialised proxy, and reading its fields after the persistence session
	 * has closed can raise a lazy-initialisation error.
	 */
	public ViOrgType getViOrgType() {
		return viOrgType;
	}
	public void setViOrgType(ViOrgType viOrgType) {
		this.viOrgType = viOrgType;
	}
	/**
	 * The parent is referenced by its code string rather than a mapped entity. Changing a node's
	 * code therefore does not update the children that point at it.
	 */
	public String getViPorgCode() {
		return viPorgCode;
	}
	public void setViPorgCode(String viPorgCode) {
		this.viPorgCode = viPorgCode;
	}
	/**
	 * The sort number is a primitive int, so a new instance defaults to 0 and a null VISEQNO value
	 * cannot be loaded into it without an error.
	 */
	public int getViSeqNo() {
		return viSeqNo;
	}
	public void setViSeqNo(int viSeqNo) {
		this.viSeqNo = viSeqNo;
	}
	public String getVilevelCode() {
		return vilevelCode;
	}
	public void setVilevelCode(String vilevelCode) {
		this.vilevelCode = vilevelCode;
	}
	public String getViOrgUnit() {
		return viOrgUnit;
	}
	public void setViOrgUnit(String viOrgUnit) {
		this.viOrgUnit = viOrgUnit;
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
	public String getDuty() {
		return duty;
	}
	public void setDuty(String duty) {
		this.duty = duty;
	}
	/**
	 * Type is a plain string column, separate from the viOrgType association; neither positional
	 * constructor sets it.
	 */
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
