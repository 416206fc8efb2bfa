/*
 * Serializable base for value objects that only stores the sort field and direction strings. It
 * neither splits the comma lists nor checks that their counts match.
 */
package com.briverex.model;

import java.io.Serializable;

/**
 * 类功能描述：值对象基类，携带列表排序字段(sort)与排序方向(order)
 * 
 */
public class BaseVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 排序字段，多个以逗号分隔 */
    private String sort;

    /** 排序方向(asc/desc)，多个以逗号分隔，与sort一一对应 */
    private String order;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
