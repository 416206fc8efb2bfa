/*
 * Describes one data type used for data-range permissions: which table holds its records and which
 * columns carry its code, name, parent code, level code and extra conditions. Most settings come
 * in pairs, one naming a property (columncode, levelname, conditions) and one naming the matching
 * column of the table in tabname (tabcolcode, tablevelname, tabconditions). The istree flag, a
 * one-character column, records whether the type has levels. Rows live in
 * T_SY_PERMISSION_DATATYPE_Info and use Hibernate's read-write second-level cache.
 */
package com.briverex.model.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
* 类功能描述：数据范围权限管理关联不同类型数据与不同类型数据范围管理表关联关系表
* 
*/
@Entity
@Table(name = "T_SY_PERMISSION_DATATYPE_Info")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class PermissionDatatypeInfo  extends BasePojo{
    private static final long serialVersionUID = 1L;
    /**
     * Primitive long generated under the AUTO strategy; new objects hold 0 until the provider
     * assigns one.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "id")
	private long id;

    /**类型名称*/
    @Column(name = "TYPENAME",length=64)
	private String typename;
    /** 所属对象名称*/
    @Column(name = "OBJECTNAME",length=64)
	private String objectname;
    /** 数据表名称*/
    @Column(name = "TABNAME",length=64)
	private String tabname;
    /** 管理类型编码字段名称 */
    @Column(name = "COLUMNCODE",length=64)
	private String columncode;
    /** 数据表的类型列名*/
    @Column(name = "TABCOLCODE",length=64)
	private String tabcolcode;
    /** 管理类型名称字段名称 */
    @Column(name = "COLUMNCODENAME",length=64)
	private String columncodename;
    /** 数据表的类型名称列名 */
    @Column(name = "TABCOLCODENAME",length=64)
	private String tabcolcodename;
    /** 父级类型编码字段名称 */
    @Column(name = "COLUMNPCODE",length=64)
    private String columnpcode;
    /** 数据表的父级类型词列名 */
    @Column(name = "TABCOLPCODE",length=64)
    private String tabcolpcode;
    /** 是否存在层级 */
    @Column(name = "ISTREE",length=1)
	private String istree;//是否存在层级
    /** 层级编码的属性名称 */
    @Column(name = "LEVELNAME",length=128)
	private String levelname;
    /** 数据表的层级编码列名 */
    @Column(name = "TABLEVELNAME",length=128)
	private String tablevelname;
    /** 附加条件属性 */
    @Column(name="CONDITIONS",length=256)
    private String conditions;
    /** 数据表的附加条件 */
    @Column(name="TABCONDITIONS",length=256)
    private String tabconditions;

    /**
     * No-argument constructor for the persistence provider; all strings start as null.
     */
    public PermissionDatatypeInfo(){

    }
    

	/**
	 * Arguments follow the field order, each property name coming right before its table column
	 * counterpart, for example columncode then tabcolcode, columnpcode then tabcolpcode. All are
	 * Strings, so swapping a pair still compiles but stores the names in the wrong columns.
	 */
	public PermissionDatatypeInfo(long id, String typename, String objectname, String tabname, String columncode,
			String tabcolcode, String columncodename, String tabcolcodename, String columnpcode, String tabcolpcode,
			String istree, String levelname, String tablevelname, String conditions, String tabconditions) {
		super();
		this.id = id;
		this.typename = typename;
		this.objectname = objectname;
		this.tabname = tabname;
		this.columncode = columncode;
		this.tabcolcode = tabcolcode;
		this.columncodename = columncodename;
		this.tabcolcodename = tabcolcodename;
		this.columnpcode = columnpcode;
		this.tabcolpcode = tabcolpcode;
		this.istree = istree;
		this.levelname = levelname;
		this.tablevelname = tablevelname;
		this.conditions = conditions;
		this.tabconditions = tabconditions;
	}


	public long getId() {
		return id;
	}


	public void setId(long id) {
		this.id = id;
	}


	public String getTypename() {
		return typename;
	}


	public void setTypename(String typename) {
		this.typename = typename;
	}


	public String getObjectname() {
		return objectname;
	}


	public void setObjectname(String objectname) {
		this.objectname = objectname;
	}



	public String getColumncode() {
		return columncode;
	}


	public void setColumncode(String columncode) {
		this.columncode = columncode;
	}


	public String getColumncodename() {
		return columncodename;
	}


	public void setColumncodename(String columncodename) {
		this.columncodename = columncodename;
	}


	public String getColumnpcode() {
		return columnpcode;
	}


	public void setColumnpcode(String columnpcode) {
		this.columnpcode = columnpcode;
	}


	/**
	 * Returns the raw one-character flag; the class neither interprets nor validates it, so
	 * callers decide which values mean the type has levels.
	 */
	public String getIstree() {
		return istree;
	}


	public void setIstree(String istree) {
		this.istree = istree;
	}


	public String getLevelname() {
		return levelname;
	}


	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}


	/**
	 * conditions and tabconditions each allow up to 256 characters, more than the other name
	 * fields, which are capped at 64 or 128.
	 */
	public String getConditions() {
		return conditions;
	}


	public void setConditions(String conditions) {
		this.conditions = conditions;
	}


	public String getTabname() {
		return tabname;
	}


	public void setTabname(String tabname) {
		this.tabname = tabname;
	}


	public String getTabcolcode() {
		return tabcolcode;
	}


	public void setTabcolcode(String tabcolcode) {
		this.tabcolcode = tabcolcode;
	}


	public String getTabcolcodename() {
		return tabcolcodename;
	}


	public void setTabcolcodename(String tabcolcodename) {
		this.tabcolcodename = tabcolcodename;
	}


	public String getTabcolpcode() {
		return tabcolpcode;
	}


	public void setTabcolpcode(String tabcolpcode) {
		this.tabcolpcode = tabcolpcode;
	}


	public String getTablevelname() {
		return tablevelname;
	}


	public void setTablevelname(String tablevelname) {
		this.tablevelname = tablevelname;
	}


	public String getTabconditions() {
		return tabconditions;
	}


	public void setTabconditions(String tabconditions) {
		this.tabconditions = tabconditions;
	}


	/**
	 * Static accessor for the serialization version constant; it plays no part in the mapping.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
    
    
}
