/*
 * Looks up Position rows through the inherited findByHql and find. Two methods translate between
 * code and name with a ?0 parameter and return the first match's text or null. A third lists every
 * position ordered by code.
 */
package com.briverex.dao.impl;

import com.briverex.dao.PositionDao;
import com.briverex.model.pojo.Position;

import java.util.List;

/**
 * 类功能描述：职位（岗位）信息数据库访问实现
 * 
 */
public class PositionDaoImpl extends BaseDaoImpl<Position> implements PositionDao {

	/**
	 * 通过职位编码查询职位名称，找不到时返回null
	 */
	@Override
	public String findPositionNameByCode(String orgTypeCode) {
		String hql = "select p.name from Position p where p.code = ?0";
		List<Object> list = findByHql(hql, new Object[]{orgTypeCode});
		// Only the first row counts when several positions match, and a null column value is
		// reported as not found.
		if (list != null && list.size() > 0 && list.get(0) != null) {
			return list.get(0).toString();
		}
		return null;
	}

	/**
	 * 通过职位名称查询职位编码，找不到时返回null
	 */
	@Override
	public String findPositionCodeByName(String orgTypeName) {
		String hql = "select p.code from Position p where p.name = ?0";
		List<Object> list = findByHql(hql, new Object[]{orgTypeName});
		if (list != null && list.size() > 0 && list.get(0) != null) {
			return list.get(0).toString();
		}
		return null;
	}

	/**
	 * 获取岗位信息列表，按职位编码排序
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Position> getPositionList() {
		return find("from Position p order by p.code");
	}
}
