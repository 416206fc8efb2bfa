/*
 * Passes configuration type and code reads and writes straight to SystemConfigDao, with no checks
 * or changes on the way. The DAO must be injected through setSystemConfigDao before any method
 * runs. Adding, modifying and deleting codes return nothing, so any failure shows only as whatever
 * the DAO throws.
 */
package com.briverex.service.impl;

import com.briverex.dao.SystemConfigDao;
import com.briverex.model.vo.ConfigCodeVO;
import com.briverex.model.vo.ConfigTypeVO;
import com.briverex.service.SystemConfigService;

import java.util.List;

public class SystemConfigServiceImpl implements SystemConfigService {
	
	private SystemConfigDao systemConfigDao;

	public void setSystemConfigDao(SystemConfigDao systemConfigDao) {
		this.systemConfigDao = systemConfigDao;
	}

	@Override
	public List<ConfigTypeVO> findConfigType() {
		return systemConfigDao.findConfigType();
	}

	@Override
	public List<ConfigCodeVO> findConfigCode(int typeId) {
		return systemConfigDao.findConfigCode(typeId);
	}
	
	@Override
	public void addConfigCode(ConfigCodeVO configCode) {
		systemConfigDao.addConfigCode(configCode);
	}

	@Override
	public void modifyConfigCode(ConfigCodeVO configCode) {
		systemConfigDao.modifyConfigCode(configCode);
	}
	
	@Override
	public void deleteConfigCode(int id) {
		systemConfigDao.deleteConfigCode(id);
	}

}
