/*
 * Holds one department row of T_SY_ORG_INFO as a JPA entity cached in Hibernate's read-write
 * second-level cache. The annotations sit on the fields, so accessor names such as getPorgCode do
 * not affect which columns are used. The department type is a lazy many-to-one link to OrgType
 * joined on its ORGTYPE code, while the parent department is kept only as a code string in
 * PORGCODE. Callers fill an instance through the no-argument constructor plus setters or through
 * the full constructor, then hand it to the persistence layer.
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
* 类功能描述：机构（部门）信息的表 T_SY_Org_Info用于建立各行政上的部门信息
* 
*/
@Entity
@Table(name = "T_SY_ORG_INFO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OrgInfo extends BasePojo {
    private static final long serialVersionUID = 1L;
    /**
     * Primitive long, so a new object holds 0 until the provider assigns a value under the AUTO
     * strategy, which leaves the choice of generator to the provider.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "id")
    private long id;

    /** 部门代码 */
    @Column(name = "ORGCODE",length = 36, unique = true,nullable = false)
    private String orgCode;
    /** 部门名称 */
    @Column(name = "ORGNAME",length = 256)
    private String orgName;
    /** 部门简单名称*/
    @Column(name = "ORGSHORTNAME",length = 256)
    private String orgShortName;
    /** 部门类型 ,关联主表T_SY_ORG_TYPE */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ORGTYPE", referencedColumnName = "ORGTYPE")
    private OrgType orgType;
    /** 上级单位的代码 */
    @Column(name = "PORGCODE",length = 36)
    private String pOrgCode;
    /** 层级码（确定本级单位的上层单位间关系） */
    @Column(name = "LEVELCODE",length = 128)
    private String levelCode;
    /** 排序码 */
    @Column(name = "SEQNO")
    private int seqNo;
    /** 本单位的层级 */
    @Column(name = "ORGLEVEL",length=1)
    private String orgLevel;
    /** 部门的状态 */
    @Column(name = "STATE",length=1)
    private String state;
    /** 记录创建者 */
    @Column(name = "CREATOR",length=64)
    private String creator;
    /** 创建日期 */
    @Column(name = "CREATEDATE")
    private Date createDate;
    /** 记录修改者*/
    @Column(name = "MODIFIER",length=64)
    private String modifier;
    /** 修改日期*/
    @Column(name = "MODIFIERDATE")
    private Date modifierDate;
    /** 树结点状态,其中leaf(生成末结点),closed(封闭结点打开后生成子结点),expanded(生成父结点 */
    @Column(name = "TREESTATE")
    private String treeState;
    /**层级属性 0：单位级、3：行政化、4：专业化，默认：行政化*/
    @Column(name = "LEVELPROPERTY",length=10)
    private String levelProperty;
    
    /**
     * Needed by JPA so the provider can instantiate the rows it loads; every field starts at its
     * default value.
     */
    public OrgInfo() {

    }

	/**
	 * Copies each argument into its field in one step; levelProperty has no parameter and stays
	 * null until setLevelProperty is called.
	 */
	public OrgInfo(long id, String orgcode, String orgname, OrgType orgtype, String porgcode, String levelcode,
			int seqNo, String orglevel, String state, String creator, Date createdate, String modifier,
			Date modifierdate, String treeState, String orgShortName) {
		super();
		this.id = id;
		this.orgCode = orgcode;
		this.orgName = orgname;
		this.orgType = orgtype;
		this.pOrgCode = porgcode;
		this.levelCode = levelcode;
		this.seqNo = seqNo;
		this.orgLevel = orglevel;
		this.state = state;
		this.creator = creator;
		this.createDate = createdate;
		this.modifier = modifier;
		this.modifierDate = modifierdate;
		this.treeState = treeState;
		this.orgShortName = orgShortName;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * ORGCODE is unique and not null in the schema, so saving two departments with the same code,
	 * or one with no code, fails at the database.
	 */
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

	/**
	 * The link is lazy, so the returned OrgType may be a proxy whose fields load on first access,
	 * and that access needs the persistence context to be open. The join uses OrgType's ORGTYPE
	 * code rather than its id, so each code must match exactly one OrgType row.
	 */
	public OrgType getOrgType() {
		return orgType;
	}

	public void setOrgType(OrgType orgType) {
		this.orgType = orgType;
	}

	/**
	 * Returns the parent department's code as stored; nothing in this mapping checks it against an
	 * existing ORGCODE.
	 */
	public String getPorgCode() {
		return pOrgCode;
	}

	public void setPorgCode(String porgCode) {
		pOrgCode = porgCode;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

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

	/**
	 * Both audit dates are plain java.util.Date values supplied by callers; the class does not
	 * fill creator, modifier or either date by itself.
	 */
	public Date getModifierDate() {
		return modifierDate;
	}

	public void setModifierDate(Date modifierDate) {
		this.modifierDate = modifierDate;
	}

	public String getTreeState() {
		return treeState;
	}

	public void setTreeState(String treeState) {
		this.treeState = treeState;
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

	
   
    
}
