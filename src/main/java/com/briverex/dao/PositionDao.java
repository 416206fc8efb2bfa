package com.briverex.dao;

import com.briverex.model.pojo.Position;

import java.util.List;

/**
 * 接口定义 ：单位岗位实体数据库访问
 *
 */
public interface PositionDao extends BaseDao<Position> {

    //通过职位编码查询职位名称
    String findPositionNameByCode(String orgTypeCode);

    //通过职位名称查询职位编码
    String findPositionCodeByName(String orgTypeName);

    /**
     * 获取岗位信息列表
     * @return
     */
    List<Position> getPositionList();
}
