/*
 * Maps one reminder definition in T_SY_REMIND as a set of strings: the menu it belongs to, query
 * condition text in sqlstr and wherestr, ordering and grouping text, a reminder type, a state flag
 * and the message to show. The class only holds these strings; it neither builds nor runs anything
 * from them. Like the other entities here it uses Hibernate's read-write second-level cache.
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
 * 类功能描述：事件提醒表T_SY_REMIND用于定义桌面的那个模块用于事件提醒的。
 */
@Entity
@Table(name = "T_SY_REMIND")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Remind extends BasePojo{
    /**序列化*/
    private static final long serialVersionUID = 1L;
    /**
     * The key is the field wsdid in column wsdid, not id; it is generated under AUTO and holds 0
     * in a new object.
     */
    @Id
    @Column(name = "wsdid")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private long wsdid;
    
	/**相关菜单,模块代码,树形表存储的代码的,需要加上它的树形路径*/
    @Column(name = "menu",length=36)
    private String menu;
    /** 本模块的其他查询条件*/
    @Column(name = "sqlstr",length=1000)
    private String sqlstr;
    /** 排序*/
    @Column(name = "orderby",length=255)
    private String orderBy;
    /** 分组*/
    @Column(name = "groupby",length=255)
    private String groupBy;
    /** 相关流程编号*/
    @Column(name = "menucode",length=36)
    private String menuCode;
    /** 本模块的其他查询条件*/
    @Column(name = "wherestr",length=1000)
    private String wherestr;
    /** 设置是提前提醒还是逾期提醒*/
    @Column(name = "remindtype",length=1)
    private String remindType;
    /** 状态标志*/
    @Column(name = "statestr",length=1)
    private String statestr;
    /** 显示的内容*/
    @Column(name = "massage",length=255)
    private String massage;
    
    public Remind() {

    }

    

	/**
	 * Argument order matches the field order; all but wsdid are Strings, so a misordered call
	 * compiles and stores values in the wrong columns.
	 */
	public Remind(long wsdid, String menu, String sqlstr, String orderBy, String groupBy, String menuCode,
			String wherestr, String remindType, String statestr, String massage) {
		super();
		this.wsdid = wsdid;
		this.menu = menu;
		this.sqlstr = sqlstr;
		this.orderBy = orderBy;
		this.groupBy = groupBy;
		this.menuCode = menuCode;
		this.wherestr = wherestr;
		this.remindType = remindType;
		this.statestr = statestr;
		this.massage = massage;
	}



	public long getWsdid() {
		return wsdid;
	}



	public void setWsdid(long wsdid) {
		this.wsdid = wsdid;
	}



	public String getMenu() {
		return menu;
	}



	public void setMenu(String menu) {
		this.menu = menu;
	}



	public String getSqlstr() {
		return sqlstr;
	}



	public void setSqlstr(String sqlstr) {
		this.sqlstr = sqlstr;
	}



	public String getOrderBy() {
		return orderBy;
	}



	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}



	public String getGroupBy() {
		return groupBy;
	}



	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}



	public String getMenuCode() {
		return menuCode;
	}



	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}



	public String getWherestr() {
		return wherestr;
	}



	public void setWherestr(String wherestr) {
		this.wherestr = wherestr;
	}



	/**
	 * remindType and statestr are one-character columns; the class keeps whatever code it is given
	 * without checking it.
	 */
	public String getRemindType() {
		return remindType;
	}



	public void setRemindType(String remindType) {
		this.remindType = remindType;
	}



	public String getStatestr() {
		return statestr;
	}



	public void setStatestr(String statestr) {
		this.statestr = statestr;
	}



	/**
	 * The field and the column are both spelled massage, so queries and mappings must use that
	 * spelling.
	 */
	public String getMassage() {
		return massage;
	}



	public void setMassage(String massage) {
		this.massage = massage;
	}


    
    
}
