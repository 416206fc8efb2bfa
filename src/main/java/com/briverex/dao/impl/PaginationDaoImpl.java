/*
 * Runs paged HQL queries on top of the base DAO. Each listing lower-cases the key keywords,
 * creates the page query, and derives a separate count query whose total is stored on the
 * Pagination. It then clamps the current page through init and applies the first row and row limit
 * before running the page query. Counting takes one of two paths: select count(column) over the
 * text from the main from clause, or, when the query has distinct or group by, HQL-to-SQL
 * translation counted as a derived table. Parameters arrive as positional arrays with Hibernate
 * types or as a name-to-value map, and are bound the same way on the page and count queries.
 */
package com.briverex.dao.impl;

import com.briverex.dao.PaginationBaseDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.BasePojo;
import com.briverex.model.vo.PaginationVO;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.hql.internal.ast.QueryTranslatorImpl;
import org.hibernate.hql.spi.QueryTranslator;
import org.hibernate.type.Type;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.orm.hibernate4.HibernateCallback;

public class PaginationDaoImpl<T extends BasePojo> extends BaseDaoImpl<T> implements PaginationBaseDao<T> {
	protected static final Log log = LogFactory.getLog(PaginationDaoImpl.class);
	/**
	 * Default count expression, giving select count(*) ... when the caller names no column.
	 */
	private static final String DEFAULT_COUNT_COLUMN = "*";

	/**
	 * 默认的分页API，使用hql语句，采用默认的统计列count(*)
	 *
	 * @param hql
	 *            hql语句
	 * @param page
	 *            分页输入参数和分页结果信息包装
	 * @return 分页查询结果
	 */
	public PaginationVO listByPagination(String hql, Pagination page) {
		return this.listByPagination(hql, page, DEFAULT_COUNT_COLUMN);
	}

	/**
	 * hql语句分页查询，支持排序的分页。
	 *
	 * @param hql
	 *            hql语句
	 * @param page
	 *            分页输入参数和分页结果信息包装
	 * @param countColumn
	 *            统计的列：类似于：count(*)
	 * @return 分页查询结果
	 */

	public PaginationVO listByPagination(String hql, Pagination page, String countColumn) {
		List<Object> list = null;
		// Keywords are normalised first because the later indexOf searches for "order by",
		// "fetch", "distinct" and "group by" are case-sensitive.
		String queryString = this.regExpression(hql);
		org.hibernate.Query hibernateQuery = getCurrentSession().createQuery(queryString);
		// The count body starts at the main from found by indexOfFrom, which skips froms inside
		// parentheses; "select p from Product p order by p.id" gives "from Product p order by
		// p.id". If indexOfFrom returns -1, substring throws StringIndexOutOfBoundsException.
		String tmp = queryString.substring(this.indexOfFrom(queryString), queryString.length());

		// Ordering does not change the count, so it is cut off; the example above becomes "from
		// Product p ".
		if (tmp.indexOf("order by") != -1) {
			tmp = tmp.substring(0, tmp.indexOf("order by"));
		}

		// Fetch joins cannot be counted, so replaceAll removes every occurrence of the text fetch
		// from the count body.
		if (tmp.indexOf("fetch") != -1) {
			tmp = tmp.replaceAll("fetch", "");
		}
		// With distinct or group by, count(column) over the body would not give the number of
		// result rows, so the raw hql is translated to SQL and wrapped instead.
		if (queryString.indexOf("distinct") > -1 || queryString.indexOf("group by") > -1) {
			page.setRecordCount(this.getRsCountBySQL(hql));
		}else{
			// With countColumn "*" and body "from Product p ", this builds "select count(*) from
			// Product p ".
			String countRS = "select count(" + countColumn + ") " + tmp;
			page.setRecordCount(this.getRsCount(countRS));
		}

		// init must follow setRecordCount, because it derives the page count from the record total
		// and clamps the current page against it.
		this.init(page);

		// A page size of zero or less skips both limits, so every row is returned on one page.
		if (page.getPageSize() > 0) {
			// The offset is for a 1-based page: page 3 with size 10 starts at row 20 and fetches
			// at most 10 rows.
			hibernateQuery.setFirstResult((page.getCurrentPage() - 1) * page.getPageSize());
			hibernateQuery.setMaxResults(page.getPageSize());
		}
		
		list = hibernateQuery.list();
		page.setResult(list);
		return page.getPageVO();
	}

	public PaginationVO listByPagination(String hql, Object[] params, Pagination page) {
		return null;
	}

	/**
	 * 带参数数组的hql语句 <br>
	 * 带参数类型的hql语句<br>
	 *
	 * @param hql
	 *            hql语句
	 * @param params
	 *            参数
	 * @param types
	 *            参数类型
	 * @param page
	 *            分页输入参数和分页结果信息包装
	 * @return 分页查询结果
	 */
	public PaginationVO listByPagination(String hql, Object[] params, Type[] types, Pagination page) {

		// Delegates with the default count(*) column.
		return this.listByPagination(hql, page, DEFAULT_COUNT_COLUMN, params, types);
	}

	/**
	 * set参数列表，排序的分页支持
	 *
	 * @param hql
	 * @param page
	 * @param countColumn
	 *            统计的列：countColumn（*，id，orderNum等）
	 * @param values
	 *            参数
	 * @param types
	 *            参数类型
	 * @return 分页查询结果
	 */
	public PaginationVO listByPagination(String hql, Pagination page, String countColumn, Object[] values, Type[] types) {

		if (log.isInfoEnabled()) {
			log.info(" excute SQL : " + hql);
		}
		// Only the -1 result, where both arrays are null, falls back to the unparameterised
		// listing; any other result continues to binding.
		if (this.validateParameter(values, types) == -1) {
			if (log.isDebugEnabled()) {
				log.debug("调用原分页实现方法");
			}
			return this.listByPagination(hql, page, countColumn);
		}
		if (log.isDebugEnabled()) {
			log.debug("启用防止SQL注入分页查询");
		}

		List<Object> list = null;
		String queryString = this.regExpression(hql);
		org.hibernate.Query hibernateQuery = getCurrentSession().createQuery(queryString);

		// Placeholders written as ?0, ?1 ... are bound by the names "0", "1" ...; otherwise values
		// are bound by zero-based position. Only "?0" is checked, so numbered placeholders must
		// start at 0.
		if (queryString.contains("?0")) {
			int size = values.length;
			for (int i = 0; i < size; i++) {
				hibernateQuery.setParameter(i + "", values[i], types[i]);
			}
		} else {
			int size = values.length;
			for (int i = 0; i < size; i++) {
				hibernateQuery.setParameter(i, values[i], types[i]);
			}
		}

		// 查询统计记录数
		if (queryString.indexOf("order by") != -1) {
			// Cutting order by from queryString changes the text both count paths use; the page
			// query was already created from the full text above.
			queryString = queryString.substring(0, queryString.indexOf("order by"));
		}

		// This path receives the normalised text without order by, and the same values and types
		// as the page query.
		if (queryString.indexOf("distinct") > -1 || queryString.indexOf("group by") > -1) {
			page.setRecordCount(this.getRsCountBySQL(queryString, values, types));
		}else{
			// Keeps the text from the main from onward, as in the unparameterised listing, but no
			// fetch removal is done here.
			queryString = queryString.substring(this.indexOfFrom(queryString), queryString.length());
			String countRS = "select count(" + countColumn + ") " + queryString;
			// The same values and types are bound to the count query, so its placeholders must
			// match those of the page query.
			page.setRecordCount(this.getRsCount(countRS, values, types));
		}

		// 初始化当前页
		this.init(page);
		if (page.getPageSize() > 0) {
			hibernateQuery.setFirstResult((page.getCurrentPage() - 1) * page.getPageSize());
			hibernateQuery.setMaxResults(page.getPageSize());
		}
		list = hibernateQuery.list();
		page.setResult(list);
		page.iteratePage();
		return page.getPageVO();
	}

	/**
	 * 判断分页查询传递的参数的数量是否匹配
	 *
	 * @param values
	 * @param types
	 * @return -1 如果参数和参数类型都为空，调用无参数方法<br>
	 *         -2 如果参数对不上<br>
	 *         1 参数对应，可以设置分页参数<br>
	 */
	private int validateParameter(Object[] values, Type[] types) {
		if (log.isDebugEnabled()) {
			log.debug("validateParameter( )");
		}
		/*
		 * 参数和参数类型都为空，调用原分页实现方法
		 */
		if (values == null && types == null) {
			return -1;
		}

		/*
		 * 简单的判断
		 */
		if (values != null && types != null) {
			// Two non-null arrays of equal length give 1, including two empty arrays.
			if (values.length != types.length) {
				return -2;
			}
		} else {
			// Exactly one null array gives -2.
			return -2;
		}
		return 1;
	}

	/**
	 * Map 参数 setParameter(String name, Object val)
	 *
	 * @param hql
	 *            hql 字符串模板
	 * @param map,
	 *            参数
	 * @param page
	 * @return 分页查询结果
	 */
	public PaginationVO listByPagination(String hql, Map<String, ?> map, Pagination page) {
		// Delegates with the default count(*) column.
		return this.listByPagination(hql, page, DEFAULT_COUNT_COLUMN, map);
	}

	/**
	 * setParameterList(String name, Collection list) setParameterList(String name,
	 * 	* Object[] list) 分页查询，分页查询参数，hql表达式，Map 参数
	 *
	 * @param hql
	 *            hql 字符串模板
	 * @param map,
	 *            参数
	 * @param page
	 * @param countColumn
	 *            统计的列：countColumn（*，id，orderNum等）
	 * @return 分页查询结果
	 */
	public PaginationVO listByPagination(String hql, Pagination page, String countColumn, Map<String, ?> map) {

		if (log.isInfoEnabled()) {
			log.info(" excute SQL : " + hql);
		}

		// 无参数时调用原分页实现方法
		if (map == null || map.isEmpty()) {
			if (log.isDebugEnabled()) {
				log.debug("调用原分页实现方法");
			}
			// A null or empty map takes the unparameterised path, so the hql must then contain no
			// named parameters.
			return this.listByPagination(hql, page, countColumn);
		}
		if (log.isDebugEnabled()) {
			log.debug("启用防止SQL注入分页查询");
		}

		List<Object> list = null;
		String queryString = this.regExpression(hql);
		org.hibernate.Query hibernateQuery = getCurrentSession().createQuery(queryString);

		// set params
		Set<String> keys = map.keySet();
		for (String key : keys) {
			Object obj = map.get(key);
			// Collection and Object[] values go through setParameterList so they can fill an in
			// (:name) list; any other value, null included, is bound as a single parameter.
			if (obj instanceof Collection<?>) {
				hibernateQuery.setParameterList(key, (Collection<?>) obj);
			} else if (obj instanceof Object[]) {
				hibernateQuery.setParameterList(key, (Object[]) obj);
			} else {

				hibernateQuery.setParameter(key, obj);
			}
		}

		// 查询统计记录数
		if (queryString.indexOf("order by") != -1) {
			queryString = queryString.substring(0, queryString.indexOf("order by"));
		}

		if (queryString.indexOf("distinct") > -1 || queryString.indexOf("group by") > -1) {
			// The map goes along so getRsCountBySQL can put names back in place of the ? marks of
			// the translated SQL.
			page.setRecordCount(this.getRsCountBySQL(queryString, map));
		}else{
			queryString = queryString.substring(this.indexOfFrom(queryString), queryString.length());
			String countRS = "select count(" + countColumn + ") " + queryString;
			page.setRecordCount(this.getRsCount(countRS, map));
		}

		// 初始化当前页
		this.init(page);
		if (page.getPageSize() > 0) {
			hibernateQuery.setFirstResult((page.getCurrentPage() - 1) * page.getPageSize());
			hibernateQuery.setMaxResults(page.getPageSize());
		}
		list = hibernateQuery.list();
		page.setResult(list);
		page.iteratePage();
		return page.getPageVO();
	}

	/**
	 * 原生SQL 调用原生SQL分页查询
	 *
	 * @param sql
	 * @param page
	 * @param rowMapper
	 * @return 分页查询结果
	 */
	public PaginationVO listByPagination(String sql, Pagination page, RowMapper<T> rowMapper) {

		return null;
	}

	/**
	 * 调用原生SQL分页查询
	 *
	 * @param sql
	 * @param params
	 * @param page
	 * @param rowMapper
	 * @return 分页查询结果
	 */
	public PaginationVO listByPagination(String sql, Object[] params, Pagination page, RowMapper<T> rowMapper) {
		return null;
	}

	/**
	 * 调用原生SQL分页查询
	 *
	 * @param sql
	 * @param params
	 * @param types
	 * @param page
	 * @param rowMapper
	 * @return 分页查询结果
	 */
	public PaginationVO listByPagination(String sql, Object[] params, Type[] types, Pagination page, RowMapper<T> rowMapper) {
		return null;
	}

	/**
	 * 正则化表达式，将hql语句中的关键字统一为小写
	 */
	private String regExpression(final String hql) {
		if (log.isDebugEnabled()) {
			log.debug("正则化之前：" + hql);
		}
		String reg = hql;

		// Each pattern uses word boundaries and CASE_INSENSITIVE: "FROM" becomes "from", and
		// "Order   By" becomes "order by" with the whitespace collapsed to one space. An
		// identifier such as fromDate is left alone. The replacement covers the whole text, string
		// literals included.
		Pattern pfrom = Pattern.compile("\\bfrom\\b", Pattern.CASE_INSENSITIVE);
		Matcher mfrom = pfrom.matcher(reg);
		reg = mfrom.replaceAll("from");

		Pattern p = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(reg);
		reg = m.replaceAll("order by");

		p = Pattern.compile("\\bdistinct\\b", Pattern.CASE_INSENSITIVE);
		m = p.matcher(reg);
		reg = m.replaceAll("distinct");

		p = Pattern.compile("\\bgroup\\s+by\\b", Pattern.CASE_INSENSITIVE);
		m = p.matcher(reg);
		reg = m.replaceAll("group by");

		if (log.isDebugEnabled()) {
			log.debug("正则化之后：" + reg);
		}

		return reg;
	}

	/**
	 * 主查询from的位置：跳过select列表中括号(子查询)内的from
	 */
	protected int indexOfFrom(String hql) {
		// This pattern is case-sensitive, so callers pass text already normalised by
		// regExpression.
		Matcher m = Pattern.compile("\\bfrom\\b").matcher(hql);
		while (m.find()) {
			String before = hql.substring(0, m.start());
			// A from is the main one when the text before it holds as many "(" as ")", measured by
			// how much its length drops when each is removed. In "select (select count(*) from B
			// b) from A a" the first from has two "(" and one ")" before it and is skipped; the
			// second is balanced and returned.
			if (before.replace("(", "").length() == before.replace(")", "").length()) {
				return m.start();
			}
		}
		// -1 when no from stands at balanced depth.
		return -1;
	}

	/**
	 * 防止当前页传递参数错误 check：
	 * <p>
	 * 1）当前页大于页面数,则置当前页是页总数
	 * <p>
	 * 2）当前页小于1 ,则置当前页是1
	 *
	 * @param page
	 *            初始化当前页
	 */
	public void init(Pagination page) {
		// 设置页总次数,考虑当前页大于页总数
		page.setPageCountByRS();
		// setPageCountByRS comes first, so the clamp uses the page count from the record total
		// just stored.
		if (page.getCurrentPage() > page.getPageCount()) {
			page.setCurrentPage(page.getPageCount());
		}
		// If the page count is below 1, the first clamp can lower the current page below 1; this
		// check raises it back to 1, so the offset computed later is never negative.
		if (page.getCurrentPage() < 1) {
			page.setCurrentPage(1);
		}

	}

	/**
	 * 获取分页查询的记录总数
	 *
	 * @param sqlstr
	 * @return
	 */
	private int getRsCount(String sqlstr) {
		int result = 1;
		try {
			// The count's first row is a Long narrowed to int by intValue; an empty iterator gives
			// 0.
			Iterator<?> iter = this.getHibernateTemplate().iterate(sqlstr, new Object[] {});
			if (iter.hasNext()) {
				result = ((Long) iter.next()).intValue();
			} else {
				result = 0;
			}
			// The iterator is closed explicitly once the single value has been read.
			this.getHibernateTemplate().closeIterator(iter);
		} catch (DataAccessException dae) {

			log.error("", dae);
			// Data access failures are logged and rethrown unchanged.
			throw dae;
		}

		return result;
	}

	/**
	 * 统计结果
	 *
	 * @param sqlstr
	 * @param values
	 * @param types
	 * @return
	 */
	protected int getRsCount(final String sqlstr, final Object[] values, final Type[] types) {
		if (log.isDebugEnabled()) {
			log.debug("防止SQL注入: getRsCount()");
		}

		int result = 1;

		try {

			// The work runs in a HibernateCallback on the template-managed session. Parameters are
			// bound with the same "?0" test used for the page query.
			result = this.getHibernateTemplate().execute(new HibernateCallback<Integer>() {
				public Integer doInHibernate(Session session) throws HibernateException {

					int ret = 1;
					org.hibernate.Query query = session.createQuery(sqlstr);

					// The loop runs over types.length, so values needs at least that many entries.
					for (int i = 0; i < types.length; i++) {
						if (sqlstr.contains("?0")) {
							query.setParameter(i + "", values[i], types[i]);
						} else {
							query.setParameter(i, values[i], types[i]);
						}
					}

					@SuppressWarnings("rawtypes")
					List list = query.list();

					// Unlike the unparameterised count, an empty result gives 1 here, not 0.
					if (list == null || list.isEmpty()) {
						return ret;
					} else {
						ret = ((Long) list.get(0)).intValue();
					}

					return ret;
				}
			});

		} catch (NoSuchElementException e) {
			// NoSuchElementException also yields 1 rather than failing.
			result = 1;
		} catch (Exception e) {

			log.error(e.getMessage(), e);
			// The rethrow compiles under Java 7 precise rethrow because the try body throws only
			// unchecked exceptions.
			throw e;
		}

		return result;
	}

	/**
	 * Same as the positional count, except names are bound from the map as in the listing; an
	 * empty result or NoSuchElementException gives 1.
	 */
	protected int getRsCount(final String sqlstr, final Map<String, ?> map) {
		if (log.isDebugEnabled()) {
			log.debug("防止SQL注入: getRsCount()");
		}

		int result = 1;

		try {

			result = this.getHibernateTemplate().execute(new HibernateCallback<Integer>() {
				public Integer doInHibernate(Session session) throws HibernateException {

					int ret = 1;

					org.hibernate.Query query = session.createQuery(sqlstr);

					// set params
					Set<String> keys = map.keySet();
					for (String key : keys) {
						Object obj = map.get(key);
						if (obj instanceof Collection<?>) {
							query.setParameterList(key, (Collection<?>) obj);
						} else if (obj instanceof Object[]) {
							query.setParameterList(key, (Object[]) obj);
						} else {
							query.setParameter(key, obj);
						}
					}
					List<?> list = query.list();
					if (list == null || list.isEmpty()) {
						return ret;
					} else {
						ret = ((Long) list.get(0)).intValue();
					}

					return ret;
				}
			});

		} catch (NoSuchElementException e) {
			result = 1;
		} catch (Exception e) {

			log.error(e.getMessage(), e);
			throw e;
		}

		return result;
	}

	/**
	 * 获取分页查询的记录总数
	 *
	 * @param hql
	 * @return
	 */
	private int getRsCountBySQL(String hql) throws UnCheckedException {
		// Hibernate's AST translator turns the HQL into SQL so the whole query, distinct or group
		// by included, can be counted as a derived table. SQL "select distinct a.x from A a"
		// becomes "select count(*) from (select distinct a.x from A a) tmp_count_t".
		QueryTranslator queryTranslator = new QueryTranslatorImpl(null, hql, Collections.EMPTY_MAP,
		        (SessionFactoryImplementor) this.getSessionFactory());
		queryTranslator.compile(Collections.EMPTY_MAP, false);
		queryTranslator.compile(Collections.EMPTY_MAP, false);
		String tempSQL = queryTranslator.getSQLString();
		String countSQL = "select count(*) from (" + tempSQL + ") tmp_count_t";

		// The count runs as a native query; the value is parsed from its string form, since the
		// numeric type returned depends on the database.
		List list = this.getCurrentSession().createSQLQuery(countSQL).list();
		if (list != null && !list.isEmpty()) {
			return Integer.parseInt(list.get(0).toString());
		}
		// No rows gives 0.
		return 0;
	}

	/**
	 * 获取分页查询的记录总数
	 *
	 * @param hql
	 * @return
	 */
	private int getRsCountBySQL(String hql, Object[] values, Type[] types) throws UnCheckedException {
		QueryTranslator queryTranslator = new QueryTranslatorImpl(null, hql, Collections.EMPTY_MAP,
		        (SessionFactoryImplementor) this.getSessionFactory());
		queryTranslator.compile(Collections.EMPTY_MAP, false);
		queryTranslator.compile(Collections.EMPTY_MAP, false);
		String tempSQL = queryTranslator.getSQLString();
		String countSQL = "select count(*) from (" + tempSQL + ") tmp_count_t";

		// values and types are bound positionally, so the ? marks of the translated SQL must
		// follow the order of the HQL placeholders.
		List list = this.getCurrentSession().createSQLQuery(countSQL).setParameters(values, types).list();
		if (list != null && !list.isEmpty()) {
			return Integer.parseInt(list.get(0).toString());
		}
		return 0;
	}

	/**
	 * 获取分页查询的记录总数
	 *
	 * @param hql
	 * @return
	 */
	private int getRsCountBySQL(String hql, Map<String, ?> map) throws UnCheckedException {
		QueryTranslator queryTranslator = new QueryTranslatorImpl(null, hql, Collections.EMPTY_MAP,
		        (SessionFactoryImplementor) this.getSessionFactory());
		queryTranslator.compile(Collections.EMPTY_MAP, false);
		queryTranslator.compile(Collections.EMPTY_MAP, false);
		String tempSQL = queryTranslator.getSQLString();
		// 翻译后的SQL以?占位：按各命名参数在SQL中的位置换回 :参数名，以便按名称绑定
		String[] names = new String[tempSQL.length()];
		for (String key : map.keySet()) {
			for (int location : queryTranslator.getParameterTranslations().getNamedParameterSqlLocations(key)) {
				names[location] = key;
			}
		}
		StringBuffer namedSQL = new StringBuffer();
		int location = 0;
		for (char c : tempSQL.toCharArray()) {
			// The n-th "?" is replaced by ":" and the name stored at index n. With locations {0}
			// for x and {1} for y, "where a.x=? and a.y=?" becomes "where a.x=:x and a.y=:y".
			namedSQL.append(c == '?' ? ":" + names[location++] : String.valueOf(c));
		}
		String countSQL = "select count(*) from (" + namedSQL + ") tmp_count_t";
		SQLQuery query = this.getCurrentSession().createSQLQuery(countSQL);

		// set params
		Set<String> keys = map.keySet();
		// Bound with the same Collection, array and single-value rules as the page query.
		for (String key : keys) {
			Object obj = map.get(key);
			if (obj instanceof Collection<?>) {
				query.setParameterList(key, (Collection<?>) obj);
			} else if (obj instanceof Object[]) {
				query.setParameterList(key, (Object[]) obj);
			} else {
				query.setParameter(key, obj);
			}
		}

		List<?> list = query.list();
		if (list != null && !list.isEmpty()) {
			return Integer.parseInt(list.get(0).toString());
		}
		return 0;
	}

	/**
	 * 分页查询
	 *
	 * @param queryName
	 *            hql语句，以@from标记统计的起始位置
	 * @param params
	 *            参数
	 * @param page
	 *            分页初始化记录
	 * @return PaginationVO
	 */
	public PaginationVO findByPagination(final String queryName, final Map<String, ?> params, Pagination page) {

		// Delegates with the default count(*) column.
		return this.findByPagination(queryName, page, DEFAULT_COUNT_COLUMN, params);
	}

	/**
	 * 分页查询
	 *
	 * @param countColumn
	 *            统计字段
	 * @param queryName
	 *            hql语句，以@from标记统计的起始位置，如：select p @from Product p order by p.productId asc
	 * @param params
	 *            参数
	 * @param page
	 *            分页初始化记录
	 * @return PaginationVO
	 */
	public PaginationVO findByPagination(final String queryName, Pagination page, final String countColumn, final Map<String, ?> params) {
		if (log.isInfoEnabled()) {
			log.info(" excute SQL : " + queryName);
		}

		// 无参数时调用原分页实现方法
		if (params == null || params.isEmpty()) {
			if (log.isDebugEnabled()) {
				log.debug("调用原分页实现方法");
			}
			return this.findByPagination(queryName, page, countColumn);
		}
		if (log.isDebugEnabled()) {
			log.debug("启用防止SQL注入分页查询");
		}

		// "@FROM" is also normalised, because \bfrom\b matches after the non-word "@"; the marker
		// then reads "@from".
		String hql = this.regExpression(queryName);
		List<Object> list = null;

		// The page query gets " from " in place of the marker, while hql keeps "@from" so the
		// count can locate it.
		org.hibernate.Query queryObject = this.getCurrentSession().createQuery(hql.replace("@from", " from "));

		// set params
		Set<String> keys = params.keySet();
		for (String key : keys) {
			Object obj = params.get(key);
			if (obj instanceof Collection<?>) {
				queryObject.setParameterList(key, (Collection<?>) obj);
			} else if (obj instanceof Object[]) {
				queryObject.setParameterList(key, (Object[]) obj);
			} else {
				queryObject.setParameter(key, obj);
			}
		}

		if (hql.indexOf("order by") != -1) {
			hql = hql.substring(0, hql.indexOf("order by"));
		}

		if (hql.indexOf("distinct") > -1 || hql.indexOf("group by") > -1) {
			// The marker must be replaced here too, because the text is translated as HQL.
			page.setRecordCount(this.getRsCountBySQL(hql.replace("@from", " from "), params));
		}else{
			// "select p @from Product p " gives "@from Product p ", and substring(1) drops the
			// "@", so the count is "select count(*) from Product p ".
			hql = hql.substring(hql.indexOf("@from"), hql.length());
			String countRS = "select count(" + countColumn + ") " + hql.substring(1, hql.length());
			page.setRecordCount(this.getRsCount(countRS, params));
		}

		// 初始化当前页
		this.init(page);

		if (page.getPageSize() > 0) {
			queryObject.setFirstResult((page.getCurrentPage() - 1) * page.getPageSize());
			queryObject.setMaxResults(page.getPageSize());
		}

		// 查询记录
		list = queryObject.list();

		page.setResult(list);
		page.iteratePage();

		return page.getPageVO();

	}

	/**
	 * 分页查询
	 *
	 * @param countColumn
	 *            统计字段
	 * @param queryName
	 *            hql语句，以@from标记统计的起始位置，如：select p @from Product p order by p.productId asc
	 * @param page
	 *            分页初始化记录
	 * @return PaginationVO
	 */

	public PaginationVO findByPagination(final String queryName, Pagination page, final String countColumn) {

		List<Object> list = null;
		String hql = this.regExpression(queryName);

		org.hibernate.Query queryObject = this.getCurrentSession().createQuery(hql.replace("@from", " from "));

		// The count body starts at the marker; if it is absent, indexOf gives -1 and substring
		// throws.
		String tmp = hql.substring(hql.indexOf("@from"), hql.length());

		if (tmp.indexOf("order by") != -1) {
			tmp = tmp.substring(0, tmp.indexOf("order by"));
		}

		// count获取数量支持不了fetch
		if (tmp.indexOf("fetch") != -1) {
			// Same fetch removal as the unparameterised listByPagination.
			tmp = tmp.replaceAll("fetch", "");
		}
		if (hql.indexOf("distinct") > -1 || hql.indexOf("group by") > -1) {
			page.setRecordCount(this.getRsCountBySQL(hql.replace("@from", " from ")));
		}else{
			// substring(1) drops the leading "@", leaving " from ..." after count(column).
			String countRS = "select count(" + countColumn + ") " + tmp.substring(1, tmp.length());
			page.setRecordCount(this.getRsCount(countRS));
		}

		// 初始化当前页
		this.init(page);

		if (page.getPageSize() > 0) {
			queryObject.setFirstResult((page.getCurrentPage() - 1) * page.getPageSize());
			queryObject.setMaxResults(page.getPageSize());
		}
		list = queryObject.list();
		page.setResult(list);
		return page.getPageVO();
	}
}
