/*
 * Carries one code record: identity, code and custom code, name, expression, tree placement (level
 * code, parent code, tree state, child flag, sequence), sharing and status flags, owning unit,
 * type and relation data, plus audit fields. Each of its many constructors fills a different
 * subset of fields and leaves the rest at Java defaults (null or 0), so a caller must pick the
 * overload that matches the data it has. Two getters are derived rather than stored: getIsTree
 * reads levelCode, and getStatusStr recomputes the status label from status on each call.
 */
package com.briverex.model.vo;

import com.briverex.AppConstant;

import java.util.Date;

/**
 * <p>
 * 岗位代码
 * </p>
 * 
 */
public class PropertyCodeVO {

	/**
	 * Primitive, so an instance built by a constructor without an id, or by the no-argument one,
	 * holds 0 rather than null.
	 */
	private long id;

	/**
	 * 代码：唯一识别
	 */
	private String code;
	
	private String customCode;

	/**
	 * 代码名称
	 */
	private String name;

	/**
	 * 代码表达式
	 */
	private String expression;

	/**
	 * 代码层级编码：标识树展示结果的结点层级
	 */
	private String levelCode;
	/**
	 * 是否共享
	 */
	private String isShare;
	/**
	 * Display label for isShare; unlike statusStr it is never derived here, only set and read, so
	 * it stays null unless a caller sets it.
	 */
	private String isShareStr;

	/**
	 * 代码状态
	 */
	private String status;
	/**
	 * Cache for the status label; getStatusStr overwrites it on every call, so a value given to
	 * setStatusStr lasts only until the next get.
	 */
	private String statusStr;

	private String unitName;
	private String unitCode;

	/**
	 * 代码类型编码
	 */
	private String typeCode;

	private int sequence;
	
	/**
	 * No constructor sets either relative-type field; they are filled only through their setters.
	 */
	private String relativeTypeCode;
	private String relativeTypeName;

	/**
	 * 关联属性
	 */
	private String relative;
	
	private String parentCode;
	
	/**
	 * The audit fields creator, createdDate, modifier and modifierDate are set by no constructor,
	 * only through setters.
	 */
	private String creator;
	
	private Date createdDate;
	
	private String modifier;
	
	private Date modifierDate;
	
	private String treeState;
	
	/**
	 * Held as an int rather than a boolean; only the two constructors that end in hasChild set it,
	 * otherwise it is 0 until setHasChild is called.
	 */
	private int hasChild;

	public PropertyCodeVO() {}

	/**
	 * Fills only code and expression; id stays 0 and every other field stays null or 0.
	 */
	public PropertyCodeVO(String code,String expression) {
		this.code = code;
		this.expression = expression;
	}

	/**
	 * The orgname argument goes into unitName and share into isShare; unitCode, sequence,
	 * treeState, customCode, relative and parentCode stay unset.
	 */
	public PropertyCodeVO(long id, String code, String name, String expression, String levelCode, String share,
			String status, String orgname,String typeCode,int hasChild) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.expression = expression;
		this.levelCode = levelCode;
		this.isShare = share;
		this.status = status;
		this.unitName = orgname;
		this.typeCode = typeCode;
		this.hasChild = hasChild;
	}

	/**
	 * Same as the previous constructor minus name, which stays null; with nine arguments instead
	 * of ten, the two overloads cannot be confused.
	 */
	public PropertyCodeVO(long id, String code, String expression, String levelCode, String share,
			String status, String orgname,String typeCode,int hasChild) {
		super();
		this.id = id;
		this.code = code;
		this.expression = expression;
		this.levelCode = levelCode;
		this.isShare = share;
		this.status = status;
		this.unitName = orgname;
		this.typeCode = typeCode;
		this.hasChild = hasChild;
	}
	
	/**
	 * Leaves typeCode null and hasChild 0.
	 */
	public PropertyCodeVO(long id, String code, String name, String expression, String levelCode, String share,
			String status, String orgname) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.expression = expression;
		this.levelCode = levelCode;
		this.isShare = share;
		this.status = status;
		this.unitName = orgname;
	}
	
	public PropertyCodeVO(long id, String code, String expression, String levelCode, String share,
			String status, String orgname) {
		super();
		this.id = id;
		this.code = code;
		this.expression = expression;
		this.levelCode = levelCode;
		this.isShare = share;
		this.status = status;
		this.unitName = orgname;
	}

	/**
	 * customCode comes last here, while the 14-argument overloads take it third; typeCode and
	 * parentCode stay null.
	 */
	public PropertyCodeVO(long id, String code, String name, String expression, String levelCode, String isShare,
			String status, int sequence, String treeState,String orgName,String unitCode,String relative,String customCode) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.expression = expression;
		this.levelCode = levelCode;
		this.isShare = isShare;
		this.status = status;
		this.sequence = sequence;
		this.treeState = treeState;
		this.unitName = orgName;
		this.unitCode = unitCode;
		this.relative = relative;
		this.customCode=customCode;
	}
	/**
	 * Extends the 13-argument form with typeCode and parentCode placed before customCode, which
	 * stays last.
	 */
	public PropertyCodeVO(long id, String code, String name, String expression, String levelCode, String isShare,
			String status, int sequence, String treeState,String orgName,String unitCode,String relative,String typeCode,String parentCode,String customCode) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.expression = expression;
		this.levelCode = levelCode;
		this.isShare = isShare;
		this.status = status;
		this.sequence = sequence;
		this.treeState = treeState;
		this.unitName = orgName;
		this.unitCode = unitCode;
		this.relative = relative;
		this.typeCode = typeCode;
		this.parentCode = parentCode;
		this.customCode=customCode;
	}
	
	/**
	 * Leaves name and customCode null.
	 */
	public PropertyCodeVO(long id, String code, String expression, String levelCode, String isShare,
			String status, int sequence, String treeState,String orgName,String unitCode,String relative) {
		super();
		this.id = id;
		this.code = code;
		this.expression = expression;
		this.levelCode = levelCode;
		this.isShare = isShare;
		this.status = status;
		this.sequence = sequence;
		this.treeState = treeState;
		this.unitName = orgName;
		this.unitCode = unitCode;
		this.relative = relative;
	}

	/**
	 * This constructor and the next both take 14 arguments and differ only in where the int falls.
	 * Here sequence is the 12th argument, after orgName, unitCode and typeCode. In the next it is
	 * the 11th, since orgName is absent and parentCode follows relative. The position of the int
	 * therefore decides which one is called and whether unitName or parentCode gets filled.
	 */
	public PropertyCodeVO(long id, String code, String customCode,String name, String expression, String levelCode, String share,
			String status, String orgName, String unitCode, String typeCode, int sequence,String relative, String treeState  ) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.expression = expression;
		this.customCode = customCode;
		this.levelCode = levelCode;
		this.isShare = share;
		this.status = status;
		this.unitName = orgName;
		this.unitCode = unitCode;
		this.typeCode = typeCode;
		this.sequence = sequence;
		this.relative = relative;
		this.treeState = treeState;
	}

	/**
	 * unitName stays null in this form; parentCode is set in its place.
	 */
	public PropertyCodeVO(long id, String code, String customCode,String name, String expression, String levelCode, String share,
			String status, String unitCode, String typeCode, int sequence,String relative, String parentCode, String treeState  ) {
		super();
		this.id = id;
		this.code = code;
		this.customCode = customCode;
		this.name = name;
		this.expression = expression;
		this.levelCode = levelCode;
		this.isShare = share;
		this.status = status;
		this.unitCode = unitCode;
		this.typeCode = typeCode;
		this.sequence = sequence;
		this.relative = relative;
		this.parentCode = parentCode;
		this.treeState = treeState;
	}
	
	public PropertyCodeVO(long id, String code, String customCode,String name, String expression) {
		super();
		this.id = id;
		this.code = code;
		this.customCode = customCode;
		this.name = name;
		this.expression = expression;
	}
	
	/**
	 * Same as the five-argument form, plus treeState.
	 */
	public PropertyCodeVO(long id, String code, String customCode,String name, String expression, String treeState) {
		super();
		this.id = id;
		this.code = code;
		this.customCode = customCode;
		this.name = name;
		this.expression = expression;
		this.treeState = treeState;
	}
	
	public String getRelative() {
		return relative;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * Returns the stored Date object itself, not a copy, and setCreatedDate likewise keeps the
	 * caller's instance; the same holds for modifierDate.
	 */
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

	public void setRelative(String relative) {
		this.relative = relative;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public int getHasChild() {
		return hasChild;
	}

	public void setHasChild(int hasChild) {
		this.hasChild = hasChild;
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

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	/**
	 * Derived only from whether levelCode is null, so an empty string still counts as a tree node.
	 * For example, levelCode "" yields the TREE value and null yields NOTTREE.
	 */
	public String getIsTree() {
		return levelCode == null ? AppConstant.ISTREE.NOTTREE.getValue() : AppConstant.ISTREE.TREE.getValue();
	}

	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	public String getIsShareStr() {
		return isShareStr;
	}

	public void setIsShareStr(String isShareStr) {
		this.isShareStr = isShareStr;
	}

	/**
	 * Checks status against the NORMAL, UNNORMAL and DELETE keys in turn, calling equals on the
	 * key so that a null status matches none and yields the UNKNOW value. The result is written
	 * into statusStr before being returned.
	 */
	public String getStatusStr() {
		if (AppConstant.DATA_STATUS.NORMAL.getKey().equals(this.status))
			this.statusStr = AppConstant.DATA_STATUS.NORMAL.getValue();
		else if (AppConstant.DATA_STATUS.UNNORMAL.getKey().equals(this.status))
			this.statusStr = AppConstant.DATA_STATUS.UNNORMAL.getValue();
		else if (AppConstant.DATA_STATUS.DELETE.getKey().equals(this.status))
			this.statusStr = AppConstant.DATA_STATUS.DELETE.getValue();
		else
			this.statusStr = AppConstant.DATA_STATUS.UNKNOW.getValue();
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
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

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public String getRelativeTypeCode() {
		return relativeTypeCode;
	}

	public void setRelativeTypeCode(String relativeTypeCode) {
		this.relativeTypeCode = relativeTypeCode;
	}

	public String getRelativeTypeName() {
		return relativeTypeName;
	}

	public void setRelativeTypeName(String relativeTypeName) {
		this.relativeTypeName = relativeTypeName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCustomCode() {
		return customCode;
	}

	public void setCustomCode(String customCode) {
		this.customCode = customCode;
	}

}
