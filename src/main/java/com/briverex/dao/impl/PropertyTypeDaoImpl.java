/*
 * Reads property types through the base DAO: one query lists every PropertyType by ascending
 * sequence, another returns the types matching a code, or all of them when the code is blank.
 */
package com.briverex.dao.impl;

import com.briverex.dao.PropertyTypeDao;
import com.briverex.model.pojo.PropertyType;
import com.briverex.model.vo.PropertyTypeVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 物业类型功能模块
 */
public class PropertyTypeDaoImpl extends BaseDaoImpl<PropertyType> implements PropertyTypeDao {

	/**
	 * 所有物业类型查询
	 *
	 * @param queryVO
	 * @return 按顺序排列的物业类型
	 */
	public List<PropertyType> listPropertyType(PropertyTypeVO queryVO) {
		List<PropertyType> list = null;
		StringBuffer sb = new StringBuffer();
		// Ordering by p.sequence is applied in the query, with no filter.
		sb.append("from PropertyType p order by p.sequence ");

		list = find(sb.toString());

		return list;
	}

	/**
	 * 物业类型保存
	 *
	 * @param po
	 * @return
	 */
	public long savePropertyType(PropertyType po) {

		return 0;
	}

	/**
	 * 物业类型更新
	 *
	 * @param po
	 */
	public void updatePropertyType(PropertyType po) {

	}

	/**
	 * 查询物业类型
	 *
	 * @param typeCode
	 * @return 匹配的物业类型
	 */
	public List<PropertyType> findType(String typeCode) {

		List<PropertyType> list = null;
		List<Object> temp = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		// "where 1=1" lets the optional condition always begin with "and".
		sb.append("from PropertyType p where 1=1 ");

		// A null or blank code adds no condition and passes an empty parameter array, so every
		// property type is returned.
		if (StringUtils.isNotBlank(typeCode)) {
			// ?0 matches the single entry added to temp.
			sb.append("and p.code = ?0 ");
			temp.add(typeCode);
		}

		list = find(sb.toString(), temp.toArray());

		return list;
	}

}
