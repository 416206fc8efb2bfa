package com.briverex.service;

import com.briverex.model.vo.ConfigCodeVO;
import com.briverex.model.vo.ConfigTypeVO;

import java.util.List;

/**
 * 系统参数配置接口
 */

public interface SystemConfigService {
	/**
	 * 查询所有的配置类别
	 * @return
	 */
	public List<ConfigTypeVO> findConfigType();
	
	/**
	 * 根据配置类别查询当前类别下的所有配置内容
	 * @param typeId
	 * @return
	 */
	public List<ConfigCodeVO> findConfigCode(int typeId);
	
	/**
	 * 添加配置信息
	 * @param vo
	 */
	public void addConfigCode(ConfigCodeVO vo);
	
	/**
	 * 修改配置信息
	 * @param vo
	 */
	public void modifyConfigCode(ConfigCodeVO vo);
	
	/**
	 * 删除配置信息
	 * @param id
	 */
	public void deleteConfigCode(int id);
}
