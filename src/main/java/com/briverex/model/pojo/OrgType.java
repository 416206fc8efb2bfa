/*
 * Maps one department-type row of T_SY_ORG_TYPE, a short code with its display name, cached
 * read-write in Hibernate; OrgInfo joins to it through the ORGTYPE code column.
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
* 类功能描述：部门类型信息的表 T_SY_ORG_TYPE用于建立各级单位的部门分类，同时定义部门权限角色的类型
* 
*/
@Entity
@Table(name = "T_SY_ORG_TYPE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OrgType extends BasePojo {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "id")
    private long id;
    /** 部门类型  */
    @Column(name="ORGTYPE",length=3)
    private String    orgType;    
    /** 部门类型名称   */
    @Column(name="TYPENAME",length=64)
    private String    typeName;
    
    public OrgType() {
    	
    }
    
    public long getId() {
		return id;
	}

	public OrgType(long id, String orgType, String typeName) {
		super();
		this.id = id;
		this.orgType = orgType;
		this.typeName = typeName;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Accessor names differ in case from the fields, and since the annotations sit on the fields,
	 * renaming these methods does not change the mapping. OrgInfo joins on this value, so keep it
	 * unique and within 3 characters.
	 */
	public String getOrgtype() {
		return orgType;
	}

	public void setOrgtype(String orgtype) {
		this.orgType = orgtype;
	}

	public String getTypename() {
		return typeName;
	}

	public void setTypename(String typename) {
		this.typeName = typename;
	}

    
}
