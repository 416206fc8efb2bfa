/*
 * Maps one entry of T_SY_PROPERTY_CODE, a code value that belongs to a property type and a unit
 * and sits in a tree through its parent code and level code. The foreign keys are held twice.
 * typeCode and unitCode are the writable columns, while type and unit are lazy many-to-one views
 * over the same columns that Hibernate never inserts or updates. Setting typeCode or unitCode does
 * not change an association that is already loaded until the entity is read again. Audit dates
 * here are java.util.Date values, not text.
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
 * 类功能描述：属性代码表 T_SY_PROPERTY_CODE存放各属性类型下的代码值，按PARENTCODE、LEVELCODE组成代码树（根结点的PARENTCODE为ROOT），
 *           通过TYPECODE关联属性类型表T_SY_PROPERTY_TYPE，通过UNITCODE关联机构表T_SY_ORG_INFO
 */
@Entity
@Table(name = "T_SY_PROPERTY_CODE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PropertyCode extends BasePojo {
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive long id: 0 marks an entity not yet saved, and the AUTO strategy lets the provider
	 * pick how the value is generated.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;
	/** 代码：唯一识别 */
	@Column(name = "CODE", length = 36)
	private String code;
	/** 自定义代码 */
	@Column(name = "CUSTOMCODE", length = 36)
	private String customCode;
	/** 代码名称 */
	@Column(name = "NAME", length = 256)
	private String name;
	/** 代码表达式 */
	@Column(name = "EXPRESSION", length = 256)
	private String expression;
	/** 代码层级编码：每级4位 */
	@Column(name = "LEVELCODE", length = 128)
	private String levelCode;
	/** 是否共享 1：共享 0：本单位私有 */
	@Column(name = "SHARE", length = 1)
	private String share;
	/** 代码状态 N：正常 D：删除 */
	@Column(name = "STATUS", length = 1)
	private String status;
	/** 排序码 */
	@Column(name = "SEQUENCE")
	private int sequence;
	/** 树结点状态 open/closed */
	@Column(name = "TREESTATE", length = 10)
	private String treeState;
	/** 所属单位代码 */
	@Column(name = "UNITCODE", length = 36)
	private String unitCode;
	/** 关联属性代码 */
	@Column(name = "RELATIVE", length = 36)
	private String relative;
	/** 属性类型编码 */
	@Column(name = "TYPECODE", length = 36)
	private String typeCode;
	/** 父结点代码，根结点为ROOT */
	@Column(name = "PARENTCODE", length = 36)
	private String parentCode;
	/** 记录创建者 */
	@Column(name = "CREATOR", length = 64)
	private String creator;
	/** 创建日期 */
	@Column(name = "CREATEDATE")
	private Date createDate;
	/** 记录修改者 */
	@Column(name = "MODIFIER", length = 64)
	private String modifier;
	/** 修改日期 */
	@Column(name = "MODIFYDATE")
	private Date modifyDate;
	/** 属性类型，按TYPECODE关联T_SY_PROPERTY_TYPE的CODE，只读，由typeCode维护 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TYPECODE", referencedColumnName = "CODE", insertable = false, updatable = false)
	private PropertyType type;
	/** 所属单位，按UNITCODE关联T_SY_ORG_INFO的ORGCODE，只读，由unitCode维护 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "UNITCODE", referencedColumnName = "ORGCODE", insertable = false, updatable = false)
	private OrgInfo unit;

	/**
	 * Used by JPA to build loaded rows; a new instance has sequence 0 and null for every string,
	 * date and association.
	 */
	public PropertyCode() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCustomCode() {
		return customCode;
	}

	public void setCustomCode(String customCode) {
		this.customCode = customCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getLevelCode() {
		return levelCode;
	}

	/**
	 * Stored as given with no check of its shape; at four characters per level, the 128-character
	 * column allows at most 32 levels.
	 */
	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * The value is not checked against the N and D codes.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getTreeState() {
		return treeState;
	}

	public void setTreeState(String treeState) {
		this.treeState = treeState;
	}

	public String getUnitCode() {
		return unitCode;
	}

	/**
	 * The UNITCODE column is written only from this field; the unit association reads the same
	 * column and is never written back.
	 */
	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public String getRelative() {
		return relative;
	}

	public void setRelative(String relative) {
		this.relative = relative;
	}

	public String getTypeCode() {
		return typeCode;
	}

	/**
	 * Only this setter changes the TYPECODE column; the type association is mapped read-only, so
	 * its state is ignored on insert and update.
	 */
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getParentCode() {
		return parentCode;
	}

	/**
	 * Nothing here links parentCode to levelCode; each is set on its own.
	 */
	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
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

	/**
	 * The caller's Date object is stored by reference, not copied, so later changes to that object
	 * show through this entity.
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

}
