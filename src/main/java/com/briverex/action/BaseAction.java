/*
 * Holds the paging and sorting values of a list request and the object sent back as the action's
 * result. It extends PrepareAction<T> and only adds plain properties with getters and setters, so
 * nothing is checked or defaulted: the fields stay 0 or null until set.
 */
package com.briverex.action;

/**
 * 类功能描述：Action基类，接收列表分页排序参数(page、rows、order、sort)，
 * 处理结果放在result中，以JSON返回页面
 * 
 */
public class BaseAction<T> extends PrepareAction<T> {

    private static final long serialVersionUID = 1L;

    /** 当前页 */
    protected int page;

    /** 每页记录数 */
    protected int rows;

    /** 排序方向(asc/desc) */
    protected String order;

    /** 排序字段 */
    protected String sort;

    /** 处理结果，以JSON返回页面 */
    protected Object result;

    public BaseAction() {
        super();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public Object getResult() {
        return result;
    }

    /**
     * Keeps the reference exactly as given, so the getter returns this same object for the JSON
     * reply.
     */
    public void setResult(Object result) {
        this.result = result;
    }
}
