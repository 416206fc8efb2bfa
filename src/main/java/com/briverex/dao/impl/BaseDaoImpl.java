/*
 * Generic Hibernate DAO for one entity type, found at construction from the subclass's generic
 * argument, that runs every call on the SessionFactory's current session. Public methods funnel
 * into a few private helpers. setParameters chooses named ("0", "1", …) or positional binding, and
 * setParameter expands collections and arrays into lists. buildHql assembles "from Entity o where
 * 1=1 …" with an optional order by, setPage turns a page number and size into first and max
 * results, and count reads the first value of a count query. No method here opens or commits a
 * transaction; each relies on the session bound to the caller's context.
 */
package com.briverex.dao.impl;

import com.briverex.AppConstant;
import com.briverex.dao.BaseDao;
import com.briverex.util.GenericsUtils;
import com.briverex.util.UserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.type.Type;
import org.springframework.orm.hibernate4.support.HibernateDaoSupport;

/**
 * 类功能描述：DAO基类，实现实体的通用增删改查及HQL/SQL查询。
 * SessionFactory由Spring按属性sessionFactory注入，所有操作在Spring管理的事务内通过当前Session执行。
 * 参数写作 ?0、?1 时按名称"0"、"1"绑定，写作 ? 时按位置绑定。
 * 
 */
public class BaseDaoImpl<T> extends HibernateDaoSupport implements BaseDao<T> {

	/** 实体类型，取自子类声明的泛型参数 */
	private Class<T> entityClass;

	@SuppressWarnings("unchecked")
	public BaseDaoImpl() {
		// Resolved from the runtime class, so for PositionDaoImpl it comes from
		// BaseDaoImpl<Position>. get(id), delete(id), findAll(), findCount() and buildHql all
		// depend on it.
		this.entityClass = (Class<T>) GenericsUtils.getSuperClassGenricType(getClass(), 0);
	}

	/**
	 * 取得当前事务的Session
	 */
	protected Session getCurrentSession() {
		return getSessionFactory().getCurrentSession();
	}

	/**
	 * 设置查询参数：语句中有 ?0 时按名称"0"、"1"...绑定（集合、数组值用setParameterList），否则按位置绑定
	 */
	private void setParameters(Query query, String hql, Object[] params) {
		if (params == null) {
			return;
		}
		// Only the text "?0" switches to named binding. "where o.a=?0 and o.b=?1" with {x, y}
		// binds "0"→x and "1"→y, while "where o.a=?" binds x at position 0.
		boolean named = hql.contains("?0");
		for (int i = 0; i < params.length; i++) {
			if (named) {
				setParameter(query, String.valueOf(i), params[i]);
			} else {
				query.setParameter(i, params[i]);
			}
		}
	}

	/**
	 * 按参数名设置查询参数，集合、数组值用setParameterList
	 */
	private void setParameters(Query query, Map<String, ?> params) {
		if (params == null) {
			return;
		}
		// 只绑定查询中出现的命名参数
		List<String> names = Arrays.asList(query.getNamedParameters());
		for (Map.Entry<String, ?> entry : params.entrySet()) {
			if (names.contains(entry.getKey())) {
				setParameter(query, entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * 按名称绑定一个参数，集合、数组值用setParameterList
	 */
	private void setParameter(Query query, String name, Object value) {
		// Collection is tested before Object[], and both go to setParameterList. A List of ids
		// bound to "in (:ids)" therefore expands to one value per element.
		if (value instanceof Collection<?>) {
			query.setParameterList(name, (Collection<?>) value);
		} else if (value instanceof Object[]) {
			query.setParameterList(name, (Object[]) value);
		} else {
			query.setParameter(name, value);
		}
	}

	/**
	 * 分页：rows大于0时取第page页（page小于1按第1页），否则取全部
	 */
	private void setPage(Query query, int page, int rows) {
		// Example: page 3, rows 10 gives first result 20 and at most 10 rows. Page 0 or 1 leaves
		// the start at row 0, and rows of 0 or less returns every row.
		if (rows > 0) {
			if (page > 1) {
				query.setFirstResult((page - 1) * rows);
			}
			query.setMaxResults(rows);
		}
	}

	/**
	 * 拼接 from 实体 o where 1=1 条件 order by 语句
	 */
	private String buildHql(String condition, Map<String, String> orderMap) {
		// The "1=1" lets every condition start with " and …", appended as given including its
		// leading space. Example: condition " and o.pid=?0" with order {seqno: asc} yields "from
		// <entity class name> o where 1=1 and o.pid=?0 order by o.seqno asc". The order by keys
		// follow the map's iteration order.
		StringBuilder hql = new StringBuilder("from ").append(entityClass.getName()).append(" o where 1=1");
		if (condition != null) {
			hql.append(condition);
		}
		if (orderMap != null && !orderMap.isEmpty()) {
			hql.append(" order by ");
			boolean first = true;
			for (Map.Entry<String, String> entry : orderMap.entrySet()) {
				if (!first) {
					hql.append(", ");
				}
				hql.append("o.").append(entry.getKey()).append(" ").append(entry.getValue());
				first = false;
			}
		}
		return hql.toString();
	}

	private long count(Query query) {
		List<?> list = query.list();
		// Returns 0 when there is no row or the aggregate came back null; otherwise it returns the
		// first value, whatever Number subtype it has.
		if (list == null || list.isEmpty() || list.get(0) == null) {
			return 0L;
		}
		return ((Number) list.get(0)).longValue();
	}

	/**
	 * HQL查询，参数按 ?0、?1 或 ? 的顺序给出
	 */
	@SuppressWarnings("rawtypes")
	public List find(String hql, Object... params) {
		// The varargs array goes to findByHql, so the same ?0-or-? binding rule applies.
		return findByHql(hql, params);
	}

	/**
	 * HQL查询，按参数名绑定参数
	 */
	@SuppressWarnings("rawtypes")
	public List find(String hql, Map<String, ?> params) {
		Query query = getCurrentSession().createQuery(hql);
		setParameters(query, params);
		return query.list();
	}

	/**
	 * 无参数的HQL查询
	 */
	public List<Object> findByHql(String hql) {
		// The null array makes setParameters return at once, so the query runs unbound.
		return findByHql(hql, null);
	}

	/**
	 * 执行HQL更新(update/delete)，按参数名绑定参数
	 * @return 影响的记录数
	 */
	public int excuteHql(String hql, Map<String, ?> params) {
		Query query = getCurrentSession().createQuery(hql);
		setParameters(query, params);
		return query.executeUpdate();
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get(Class<T> clazz, Serializable id) {
		return (T) getCurrentSession().get(clazz, id);
	}

	@Override
	public Serializable save(T entity) {
		return getCurrentSession().save(entity);
	}

	@Override
	public void update(T entity) {
		getCurrentSession().update(entity);
	}

	@Override
	public void delete(T entity) {
		getCurrentSession().delete(entity);
	}

	@Override
	public void delete(Class<T> clazz, Serializable id) {
		// load gives the instance or a proxy without a select, and delete then removes that row
		// when the session flushes.
		getCurrentSession().delete(getCurrentSession().load(clazz, id));
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<T> findAll(Class<T> clazz) {
		return getCurrentSession().createQuery("from " + clazz.getName()).list();
	}

	@Override
	public void delete(String hql, Object[] params) {
		// Runs through executeHql, so the text must be an HQL delete or update; the affected-row
		// count is dropped.
		executeHql(hql, params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Object> findByHql(String hql, Object[] params) {
		Query query = getCurrentSession().createQuery(hql);
		setParameters(query, hql, params);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Object> findByHql(String hql, Object[] params, Type[] types) {
		Query query = getCurrentSession().createQuery(hql);
		if (params != null) {
			// types is indexed alongside params, so it needs at least params.length entries.
			boolean named = hql.contains("?0");
			for (int i = 0; i < params.length; i++) {
				if (named) {
					query.setParameter(String.valueOf(i), params[i], types[i]);
				} else {
					query.setParameter(i, params[i], types[i]);
				}
			}
		}
		return query.list();
	}

	@Override
	public int executeHql(final String hql, final Object... params) {
		Query query = getCurrentSession().createQuery(hql);
		setParameters(query, hql, params);
		return query.executeUpdate();
	}

	@Override
	public long findCount(final Class<T> clazz) {
		return count(getCurrentSession().createQuery("select count(*) from " + clazz.getName()));
	}

	/**
	 * 由部门代码向上逐级查找所属单位（机构层级为单位"1"的机构），返回单位代码；找不到时返回null
	 */
	@Override
	public String findUnitByOrgCode(String orgCode) {
		String code = orgCode;
		String hql = "select o.pOrgCode, o.orgLevel from OrgInfo o where o.orgCode = ?0";
		// Walks up the org tree one parent per query. Example: dept D's row has parent P and a
		// non-unit level, so code becomes P; P's row level equals ORG_UNIT, so P is returned.
		// Reaching ORG_ROOT, a null parent or a code with no row yields null.
		while (code != null && !AppConstant.ORG_ROOT.equals(code)) {
			List<Object> list = findByHql(hql, new Object[]{code});
			if (list == null || list.isEmpty()) {
				return null;
			}
			Object[] row = (Object[]) list.get(0);
			// equals needs orgLevel to load with the same type as ORG_UNIT, or no row ever
			// matches.
			if (AppConstant.ORG_UNIT.equals(row[1])) {
				return code;
			}
			code = (String) row[0];
		}
		return null;
	}

	/**
	 * 执行SQL查询，每行结果都以Object[]返回（只有一列时也是）
	 */
	@Override
	public List<Object> findBySQL(String sql) {
		List<?> list = getCurrentSession().createSQLQuery(sql).list();
		List<Object> rows = new ArrayList<Object>();
		// A single-column SQL query returns bare values, which are wrapped here so every caller
		// can read row[0].
		for (Object row : list) {
			if (row instanceof Object[]) {
				rows.add(row);
			} else {
				rows.add(new Object[]{row});
			}
		}
		return rows;
	}

	/**
	 * 执行带命名参数的SQL查询
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object> excuteSQL(String sql, Map<String, String> paramMaps) {
		SQLQuery query = getCurrentSession().createSQLQuery(sql);
		// Goes through the map overload, so keys not named in the SQL are ignored.
		setParameters(query, paramMaps);
		return query.list();
	}

	/**
	 * 执行SQL插入(更新)语句
	 * @return 影响的记录数
	 */
	@Override
	public Integer excuteInsertSql(String sql) {
		return getCurrentSession().createSQLQuery(sql).executeUpdate();
	}

	/**
	 * 依次执行多条SQL语句
	 */
	@Override
	public boolean excuteSql(String[] sqls) {
		// Runs the statements in array order on one session. A failing statement throws and stops
		// the loop, so true only means all of them ran.
		for (String sql : sqls) {
			getCurrentSession().createSQLQuery(sql).executeUpdate();
		}
		return true;
	}

	@Override
	public T get(Serializable id) {
		return get(entityClass, id);
	}

	@Override
	public void delete(Serializable id) {
		delete(entityClass, id);
	}

	@Override
	public List<T> findAll() {
		return findAll(entityClass);
	}

	@Override
	public long findCount() {
		return findCount(entityClass);
	}

	/**
	 * 统计记录数，条件以别名o书写，如 " and o.pid=?0"
	 */
	@Override
	public long findCount(String condition, Object[] params) {
		// buildHql gets no order map, so the count query has no order by.
		String hql = "select count(*) " + buildHql(condition, null);
		Query query = getCurrentSession().createQuery(hql);
		setParameters(query, hql, params);
		return count(query);
	}

	/**
	 * 按条件分页查询，条件以别名o书写；orderMap为 属性名-&gt;asc/desc；start为页码，offset为每页记录数，offset为0时取全部
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<T> findAll(String condition, Object[] params, Map<String, String> orderMap, int start, int offset) {
		// start is a page number and offset a page size, not row offsets; setPage converts them.
		String hql = buildHql(condition, orderMap);
		Query query = getCurrentSession().createQuery(hql);
		setParameters(query, hql, params);
		setPage(query, start, offset);
		return query.list();
	}

	@Override
	public List<T> findAll(String condition, Object[] params, Map<String, String> orderMap) {
		// 0 and 0 make setPage skip paging, so all matching rows are returned.
		return findAll(condition, params, orderMap, 0, 0);
	}

	/**
	 * 完整HQL分页查询；start为页码，offset为每页记录数，offset为0时取全部
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object> findAllByFullHql(String fullHql, int start, int offset, Object[] params) {
		Query query = getCurrentSession().createQuery(fullHql);
		setParameters(query, fullHql, params);
		setPage(query, start, offset);
		return query.list();
	}

	/**
	 * 完整的统计HQL，如 "select count(id) from ..."
	 */
	@Override
	public long findCountByFullHql(String fullHql, Object[] params) {
		Query query = getCurrentSession().createQuery(fullHql);
		setParameters(query, fullHql, params);
		return count(query);
	}

	/**
	 * 当前登录用户所在部门的代码
	 */
	@Override
	public String getOrgCode() {
		// Reads the department code from whatever UserUtil.getCurrentUser() returns for this
		// request.
		return UserUtil.getCurrentUser().getDeptCode();
	}

	/**
	 * 不取Session中缓存的状态，从数据库重新读取实体
	 */
	@SuppressWarnings("unchecked")
	@Override
	public T getWithoutCache(Serializable id) {
		T entity = (T) getCurrentSession().get(entityClass, id);
		if (entity != null) {
			// refresh re-reads the row from the database over any state get returned from the
			// session. A null result is skipped because refresh needs an instance.
			getCurrentSession().refresh(entity);
		}
		return entity;
	}
}
