package com.briverex.dao;

import com.briverex.model.pojo.ConfigCode;
import com.briverex.model.vo.ConfigCodeVO;
import com.briverex.model.vo.ConfigTypeVO;

import java.util.List;

/**
 * 系统配置表DAO接口
 *
 */
public interface SystemConfigDao extends BaseDao<ConfigCode>{

    //查询系统配置信息
    List<ConfigTypeVO> findConfigType();

    //根据系统配置类型查询系统配置信息
    List<ConfigCodeVO> findConfigCode(int configType);

    //增加系统配置信息
    void addConfigCode(ConfigCodeVO configCodeVo);

    //修改系统配置信息
    void modifyConfigCode(ConfigCodeVO configCodeVo);

    //删除配置信息
    void deleteConfigCode(int configCode);
}
