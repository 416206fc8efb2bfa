/*
 * Wraps one page of results together with the total count across all pages, the pair a table needs
 * to draw its pager.
 */
package com.briverex.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 类功能描述：分页查询结果，rows为当前页记录，total为记录总数（页面表格所需的{rows,total}格式）
 * 
 */
public class PaginationVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 当前页记录 */
    private List<?> rows;

    /** 记录总数 */
    private long total;

    public PaginationVO() {
    }

    public PaginationVO(List<?> rows, long total) {
        this.rows = rows;
        this.total = total;
    }

    /**
     * Any element type fits, and total need not equal rows.size(), e.g. a page of 10 rows with
     * total 57 gives six pages.
     */
    public List<?> getRows() {
        return rows;
    }

    public void setRows(List<?> rows) {
        this.rows = rows;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
