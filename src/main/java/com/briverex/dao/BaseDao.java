/*
 * Defines the generic Hibernate data-access contract for entity type T. It covers create, read,
 * update and delete by entity or id, HQL and raw SQL queries with positional parameters, counts,
 * and paged lists that take a start and an offset. Many operations come in two forms: one takes
 * Class<T> and one does not, where the implementation must already know T.
 */
package com.briverex.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.type.Type;

public interface BaseDao<T> {
    public T get(Class<T> clazz, Serializable id);
    public Serializable save(T entity);
    public void update(T entity);
    public void delete(T entity);
    public void delete(Class<T> clazz, Serializable id);
    public List<T> findAll(Class<T> clazz);
    public void delete(String hql, Object[] params);
    public List<Object> findByHql(String hql, Object[] params);
    /**
     * The types array gives a Hibernate Type for each entry of params, position by position.
     */
    public List<Object> findByHql(String hql, Object[] params, Type[] types);
    public int executeHql(final String hql, final Object... params);
    public long findCount(final Class<T> clazz);
    public String findUnitByOrgCode(String orgCode);
    /**
     * 根据sql语句返回对象
     * @param sql
     * @return
     */
    public List<Object> findBySQL(String sql);

    /**
     * Unlike findBySQL, this takes its parameters in a map keyed by name.
     */
    List<Object> excuteSQL(String sql, Map<String,String> paramMaps);
    /**
     * 批量添加sql语句
     * @return
     */
    public Integer excuteInsertSql(String sql);
    // 通过sql进行查询创建
    public boolean excuteSql(String[] sqls);

    public T get(Serializable id);
    public void delete(Serializable id);
    public List<T> findAll();
    public long findCount();

    /**
     * condition is a fragment added to the entity query, while the ByFullHql methods take a
     * complete HQL statement.
     */
    public long findCount(String condition, Object[] params);
    public List<T> findAll(String condition, Object[] params, Map<String, String> orderMap, int start, int offset);
    public List<T> findAll(String condition, Object[] params, Map<String, String> orderMap);
    public List<Object> findAllByFullHql(String fullHql, int start, int offset, Object[] params);
    public long findCountByFullHql(String fullHql, Object[] params);
    public String getOrgCode();
    /**
     * Loads by id without going through the cache, unlike get(Serializable).
     */
    public T getWithoutCache(Serializable id);
}
