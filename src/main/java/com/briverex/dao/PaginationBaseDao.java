/*
 * Adds paged listing to BaseDao for BasePojo entities, with every overload returning a
 * PaginationVO. The HQL overloads differ in how they take parameters: none, positional, positional
 * with Hibernate types, or a map. The overloads that take a Spring RowMapper<T> run SQL instead
 * and map each row to T.
 */
package com.briverex.dao;

import com.briverex.model.Pagination;
import com.briverex.model.pojo.BasePojo;
import com.briverex.model.vo.PaginationVO;

import java.util.Map;

import org.hibernate.type.Type;
import org.springframework.jdbc.core.RowMapper;

public interface PaginationBaseDao<T extends BasePojo> extends BaseDao<T> {
    public PaginationVO listByPagination(String fullHql, Pagination pagination);
    public PaginationVO listByPagination(String fullHql, Object[] params, Pagination pagination);
    public PaginationVO listByPagination(String fullHql, Object[] params, Type[] types,
                                         Pagination pagination);
    public PaginationVO listByPagination(String fullHql, Map<String, ?> params, Pagination pagination);
    /**
     * The RowMapper argument alone sets this apart from the HQL overload above, so the string here
     * is SQL.
     */
    public PaginationVO listByPagination(String sql, Pagination pagination, RowMapper<T> rowMapper);
    public PaginationVO listByPagination(String sql, Object[] params, Pagination pagination,
                                         RowMapper<T> rowMapper);

    public PaginationVO listByPagination(String sql, Object[] params, Type[] types,
                                         Pagination pagination, RowMapper<T> rowMapper);

    /**
     * Takes named parameters like the map overload of listByPagination; both take full HQL.
     */
    public PaginationVO findByPagination(String fullHql, Map<String, ?> params, Pagination pagination);
}
