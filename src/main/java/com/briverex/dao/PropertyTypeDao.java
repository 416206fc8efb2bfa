package com.briverex.dao;

import com.briverex.model.pojo.PropertyType;
import com.briverex.model.vo.PropertyTypeVO;

import java.util.List;

/**
 * 属性类型Dao接口
 *
 */
public interface PropertyTypeDao {

    /**
     * 根据条件查询属性类型
     *
     * @param cond
     * @return
     */
    @SuppressWarnings("unchecked")
	List<PropertyType> listPropertyType(PropertyTypeVO cond);

    /**
     * 新增属性类型
     *
     * @param item
     * @return
     */
    long savePropertyType(PropertyType item);

    /**
     * 更新属性类型
     *
     * @param item
     */
    void updatePropertyType(PropertyType item);

    //根据类型编码查询属性类型
    @SuppressWarnings("unchecked")
	List<PropertyType> findType(String typeCode);
}
