/*
 * Loads reminder definitions as RemindVO projections and runs them. For type "T", a start and end
 * day offset is looked up for the organisation, climbing to parent organisations until a setting
 * is found. findObjectByRemindVO joins the stored SQL fragments into one statement and fills its
 * placeholders by text replacement. It then passes the statement, with a userName binding, to
 * excuteSQL.
 */
package com.briverex.dao.impl;

import com.briverex.dao.RemindDao;
import com.briverex.model.pojo.RemindTime;
import com.briverex.model.vo.RemindVO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提醒事项功能
 */
public class RemindDaoImpl extends BaseDaoImpl<RemindVO> implements RemindDao {

	/**
	 * 获取所有提醒事项，时间设置取不分部门的设置(orgCode为空)，没有时起止天数为0
	 * 
	 * @return List [RemindVO array]
	 */
	public List<RemindVO> listRemindVO() {
		// Each reminder takes its window from the RemindTime row for its menu with a null orgCode;
		// coalesce makes a missing setting yield 0 for both start and end. The arguments are
		// passed positionally to a 13-argument RemindVO constructor.
		String hql = "select new com.briverex.model.vo.RemindVO(r.wsdid,r.menu,r.sqlstr,r.orderBy,"
				+ "r.groupBy,r.menuCode,r.wherestr,r.remindType,"
				+ "(select rt.orgCode from RemindTime rt where rt.menuCode=r.menu and rt.orgCode is null) as orgCode,"
				+ "coalesce((select rt.startTime from RemindTime rt where rt.menuCode=r.menu and rt.orgCode is null), 0) as startTime,"
				+ "coalesce((select rt.endTime from RemindTime rt where rt.menuCode=r.menu and rt.orgCode is null), 0) as endTime,"
				+ "r.statestr,r.massage)From Remind r";
		List<RemindVO> list = find(hql);

		return list;
	}

	/**
	 * 通过功能菜单获取
	 * 
	 * @return RemindVO
	 */
	public RemindVO findRemindVOByCode(String code, String orgCode) {

		String hql = "select new com.briverex.model.vo.RemindVO(r.wsdid,r.menu,r.sqlstr,r.orderBy,"
				+ "r.groupBy,r.menuCode,r.wherestr,r.remindType,r.statestr,r.massage)"
				+ "From Remind r where r.menu = ?0";
		// The menu is bound to ?0, and only the first matching row is used.
		List<RemindVO> list = find(hql, new Object[] { code });
		if (!list.isEmpty()) {
			RemindVO vo = list.get(0);
			// Only type "T" needs a time window. If neither the organisation nor any ancestor has
			// one, the method returns null; other types are returned as loaded.
			if ("T".equals(vo.getRemindType())) {
				boolean flag = false;
				flag = fillRemindVOByOrgCode(vo, orgCode);
				if (!flag) {
					return null;
				}
			}
			return vo;
		}
		return null;
	}

	/**
	 * 填充提醒的时间设置
	 * 
	 * @return 是否找到对应的时间设置
	 */
	private boolean fillRemindVOByOrgCode(RemindVO vo, String orgCode) {
		Map<String, Object> map = new HashMap<String, Object>();
		StringBuffer hql = new StringBuffer();
		hql.append("select rt from RemindTime rt where ");
		// A null orgCode selects the setting that applies to no department, using "is null"
		// instead of an equality.
		if (orgCode != null) {
			hql.append("rt.orgCode=:orgCode ");
		} else {
			hql.append("rt.orgCode is null ");
		}
		hql.append("and rt.menuCode=:menuCode");
		// map and hql are reused at every level of the parent climb; only the parameter values
		// change.
		List<RemindTime> list = findRemindVOByOrgCode(vo.getMenu(), orgCode, map, hql);

		if (!list.isEmpty()) {
			RemindTime rt = list.get(0);
			// Copies the window and the orgCode actually found, which may belong to an ancestor.
			vo.setStartTime(rt.getStartTime());
			vo.setEndTime(rt.getEndTime());
			vo.setOrgCode(rt.getOrgCode());
			return true;
		}
		return false;
	}

	/**
	 * 根据相关代码查询提醒信息，找不到时逐级查询上级部门
	 * 
	 * @return List [RemindTime]
	 */
	private List<RemindTime> findRemindVOByOrgCode(String menu, String orgCode, Map<String, Object> map,
			StringBuffer hql) {
		// put overwrites the previous level's values, because the map is shared across recursive
		// calls.
		map.put("orgCode", orgCode);
		map.put("menuCode", menu);
		@SuppressWarnings("unchecked")
		List<RemindTime> list = (List<RemindTime>) find(hql.toString(), map);
		// When nothing matches, the lookup retries with the parent from OrgInfo, so org C under B
		// under A is tried as C, then B, then A. The climb stops at a null or empty parent and
		// returns the empty list.
		if (list.isEmpty()) {
			orgCode = findPreOrgCode(orgCode);
			if (orgCode != null && !"".equals(orgCode)) {
				list = findRemindVOByOrgCode(menu, orgCode, map, hql);
			}
		}
		return list;
	}

	/**
	 * 查询上级部门
	 * 
	 * @return String
	 */
	private String findPreOrgCode(String orgCode) {
		StringBuffer hql = new StringBuffer();
		hql.append("select o.pOrgCode from OrgInfo o where o.orgCode = ?0");
		@SuppressWarnings("rawtypes")
		List list = find(hql.toString(), new Object[] { orgCode });
		// null when the organisation is not found; a found row's pOrgCode can itself be null.
		if (list.isEmpty()) {
			return null;
		}
		return (String) list.get(0);
	}

	/**
	 * 根据提醒配置信息，查询提醒记录
	 * 
	 * @return List [Object]
	 */
	public List<Object> findObjectByRemindVO(RemindVO vo, String authorization, String userName) {

		StringBuffer sql = new StringBuffer();

		// sql语句生成
		sql.append(vo.getSql() + " ");

		// 生成查询条件
		if (vo.getWhere() != null) {
			sql.append(vo.getWhere() + " ");
		}

		if (vo.getGroupBy() != null) {
			sql.append(vo.getGroupBy() + " ");
		}

		if (vo.getOrderBy() != null) {
			sql.append(vo.getOrderBy() + " ");

		}

		// 参数替换
		String sqlstr = sql.toString();
		Map<String, String> params = new HashMap<String, String>();

		if ("N".equals(vo.getRemindType())) {
			// replaceAll treats the search text as a regex and gives "$" and "\" special meaning
			// in the inserted value.
			sqlstr = sqlstr.replaceAll(":state", vo.getState());
		}
		if ("T".equals(vo.getRemindType())) {

			// The window is computed relative to now: offsets -3 and 7 give a start three days ago
			// and an end seven days ahead, both formatted as yyyy-MM-dd.
			Date now = new Date();
			Calendar calender = Calendar.getInstance();
			calender.setTime(now);
			calender.add(Calendar.DATE, vo.getStartTime());
			Date startTime = calender.getTime();
			calender.setTime(now);
			calender.add(Calendar.DATE, vo.getEndTime());
			Date endTime = calender.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			sqlstr = sqlstr.replaceAll(":startTime", sdf.format(startTime));
			sqlstr = sqlstr.replaceAll(":endTime", sdf.format(endTime));
			sqlstr = sqlstr.replaceAll(":now", sdf.format(now));
			// authorization is inserted into the statement text, not bound as a parameter.
			sqlstr = sqlstr.replaceAll(":authorization", authorization);
			// 用户名按参数绑定，配置中写作 ':userName' 或 :userName
			sqlstr = sqlstr.replace("':userName'", ":userName");
			// userName is bound only for type "T"; for other types the map stays empty.
			params.put("userName", userName);
		}
		// The statement and the name-to-value map are passed together, so :userName is resolved
		// when excuteSQL runs.
		return excuteSQL(sqlstr, params);
	}
}
