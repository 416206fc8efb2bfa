/*
 * Maps configuration types and codes between their persistent entities and view objects for system
 * maintenance. Reads load entities and copy matching properties into new VOs with Spring
 * BeanUtils. Writes copy a VO into a new entity, attach its type through a fresh ConfigType
 * holding only an id, and then save or update through the inherited base DAO.
 */
package com.briverex.dao.impl;

import com.briverex.dao.SystemConfigDao;
import com.briverex.model.pojo.ConfigCode;
import com.briverex.model.pojo.ConfigType;
import com.briverex.model.vo.ConfigCodeVO;
import com.briverex.model.vo.ConfigTypeVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * <p>Title: SystemConfigDaoImpl </p>
 * <p>Description: 综合管理，系统维护配置表dao实现</p>
 */

public class SystemConfigDaoImpl extends BaseDaoImpl<ConfigCode> implements
		SystemConfigDao {
	/** (non-Javadoc)
	 * @see com.briverex.dao.SystemConfigDao#findConfigType()
	 */
	@Override
	public List<ConfigTypeVO> findConfigType() {
		List<ConfigTypeVO> listVO = new ArrayList<ConfigTypeVO>();
		List<ConfigType> listPO = new ArrayList<ConfigType>();
		String hql = "select c from ConfigType c";
		listPO = this.getCurrentSession().createQuery(hql).list();
		// Both branches return the same list, which stays empty when no types exist;
		// copyProperties copies properties whose names match and whose types are assignable.
		if (listPO != null && listPO.size() > 0) {
			for (ConfigType configTypePO : listPO) {
				ConfigTypeVO configTypeVO = new ConfigTypeVO();
				BeanUtils.copyProperties(configTypePO, configTypeVO);
				listVO.add(configTypeVO);
			}
			return listVO;
		} else {
			return listVO;
		}

	}

	/** (non-Javadoc)
	 * @see com.briverex.dao.SystemConfigDao#findConfigCode(int)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ConfigCodeVO> findConfigCode(int typeId) {
		List<ConfigCodeVO> listVO = new ArrayList<ConfigCodeVO>();
		List<ConfigCode> listPO = new ArrayList<ConfigCode>();
		// typeId is widened to Long for the ?0 label so that it matches the type's id property.
		listPO = (List<ConfigCode>) this.find("select c from ConfigCode c where configType.id = ?0", Long.valueOf(typeId));
		if (listPO != null && listPO.size() > 0) {
			for (ConfigCode configCodePO : listPO) {
				ConfigCodeVO configCodeVO = new ConfigCodeVO();
				BeanUtils.copyProperties(configCodePO, configCodeVO);
				listVO.add(configCodeVO);
			}
			return listVO;
		} else {
			return listVO;
		}
	}

	/** (non-Javadoc)
	 * @see com.briverex.dao.SystemConfigDao#addConfigCode(com.briverex.model.vo.ConfigCodeVO)
	 */
	@Override
	public void addConfigCode(ConfigCodeVO configCode) {
		ConfigCode configCodePO = new ConfigCode();
		BeanUtils.copyProperties(configCode, configCodePO);
		// Only the id is set on this new ConfigType, which links the code to an existing type row
		// by key; typeId comes from the VO rather than from copyProperties.
		ConfigType configTypePO=new ConfigType();
		configTypePO.setId(configCode.getTypeId());
		configCodePO.setConfigType(configTypePO);
		this.save(configCodePO);
	}

	/** (non-Javadoc)
	 * @see com.briverex.dao.SystemConfigDao#modifyConfigCode(com.briverex.model.vo.ConfigCodeVO)
	 */
	@Override
	public void modifyConfigCode(ConfigCodeVO configCode) {
		// A new entity is filled from the VO and passed to update, so every copied field
		// overwrites the stored row with the same id.
		ConfigCode configCodePO =  new ConfigCode();
		BeanUtils.copyProperties(configCode, configCodePO);
		ConfigType configTypePO=new ConfigType();
		configTypePO.setId(configCode.getTypeId());
		configCodePO.setConfigType(configTypePO);
		this.update(configCodePO);
	}

	/** (non-Javadoc)
	 * @see com.briverex.dao.SystemConfigDao#deleteConfigCode(int)
	 */
	@Override
	public void deleteConfigCode(int id) {
		// The int id is widened to long before the inherited delete by class and id.
		this.delete(com.briverex.model.pojo.ConfigCode.class, (long)id);
		
	}

}
