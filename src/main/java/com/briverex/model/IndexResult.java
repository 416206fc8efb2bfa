/*
 * Plain holder for one index search: the Solr facet counts, the time the query took and a
 * Pagination with the matching records; it has no logic, and each field is only set and read
 * through its accessors.
 */
package com.briverex.model;

import java.util.List;

import org.apache.solr.client.solrj.response.FacetField;

/**
 * 索引查询的封装类
 */

public class IndexResult {
    private List<FacetField> facetFields;// 返回查询统计
    private long elapsedTime;// 该次查询花费的时间
    private Pagination resultList;// 返回的查询结果集

    public List<FacetField> getFacetFields() {
        return facetFields;
    }

    public void setFacetFields(List<FacetField> facetFields) {
        this.facetFields = facetFields;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public Pagination getResultList() {
        return resultList;
    }

    public void setResultList(Pagination resultList) {
        this.resultList = resultList;
    }
}
