/*
 * Maps one virtual-organization type in T_SY_VIRTUAL_ORG_TYPE as a code of up to 6 characters plus
 * its display name, with read-write Hibernate caching.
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
* 类功能描述：虚拟组织(项目组、工作组或任务组等)类型信息表 T_SY_VIRTUAL_ORG_TYPE定义虚拟组织的类型
* 
*/

@Entity
@Table(name = "T_SY_VIRTUAL_ORG_TYPE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ViOrgType extends BasePojo {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private long id;
    
	/**虚拟组织类型 */
    @Column(name="VIORGTYPE",length=6)
    private String   viOrgType;
    /**虚拟组织类型名称  */
    @Column(name="VIORGTYPENAME",length=64)
    private String   viOrgName;
    
    public ViOrgType(){
    	
    }
    
	/**
	 * Sets id and both strings; the second argument is the type code, the third its name.
	 */
	public ViOrgType(long id, String viOrgType, String viOrgName) {
		super();
		this.id = id;
		this.viOrgType = viOrgType;
		this.viOrgName = viOrgName;
	}


	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getViOrgType() {
		return viOrgType;
	}

	public void setViOrgType(String viOrgType) {
		this.viOrgType = viOrgType;
	}

	/**
	 * The name lives in the field viOrgName but is stored in column VIORGTYPENAME, up to 64
	 * characters.
	 */
	public String getViOrgName() {
		return viOrgName;
	}

	public void setViOrgName(String viOrgName) {
		this.viOrgName = viOrgName;
	}
    
    
}
