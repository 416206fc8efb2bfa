/*
 * Stores and queries operation log records through the inherited Hibernate session helpers. An
 * entry is saved with addLog, and updateLog later writes its end time and result by ID with native
 * SQL. The count and page queries both build their filter through setCondition, so a page and its
 * total count apply the same time range and user-name match. getMenuId and getCodeById run
 * constructor-expression HQL that builds MenuVO and LogVO objects directly from each row.
 */
package com.briverex.dao.impl;

import com.briverex.dao.LogDao;
import com.briverex.model.pojo.LogInfo;
import com.briverex.model.vo.LogVO;
import com.briverex.model.vo.MenuVO;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * 日志信息管理dao实现
 * 
 */
public class LogDaoImpl extends BaseDaoImpl<LogInfo> implements LogDao {

  private static Logger log = LogManager.getLogger(LogDaoImpl.class);

  /**
   * Returns the ID assigned by save, or -1 when saving throws. The failure is logged with the
   * operator, menu and action codes instead of being rethrown, so callers must check for -1.
   */
  @Override
  public long addLog(LogInfo po) {
    try {
      this.save(po);
      return po.getId();
    }
    catch (Exception e) {
      e.printStackTrace();
      log.error("保存日志信息失败,操作人：" + po.getOperateUser() + ",菜单编号" + po.getMenuID() + ",动作编号："
          + po.getOparateCode());
    }
    return -1;
  }

  /**
   * Sets the end time and a fixed result of "0" on one log row. Returns the affected row count,
   * which is 0 when no row has that ID, or -1 when the update throws.
   */
  @Override
  public int updateLog(Long logId, String endTime) {
    if (log.isDebugEnabled()) {
      log.debug("updateLog(logId:" + logId + ", endTime:" + endTime + ")");
    }
    try {
      String updateSQL = "update T_SY_LOG l set END_TIME = ?,RESULT = ? where l.ID = ?";
      SQLQuery query = getCurrentSession().createSQLQuery(updateSQL);
      // Positional parameters are zero-based here and follow the order of the ? marks: end time,
      // then result, then ID.
      query.setString(0, endTime);
      query.setString(1, "0");
      query.setLong(2, logId);
      return query.executeUpdate();
    }
    catch (Exception e) {
      e.printStackTrace();
      log.error("更新事物完成时间出错,更新对象ID：" + logId);
      return -1;
    }
  }

  /**
   * Looks up a menu by its code and returns the ID of the first match. Any exception is caught and
   * yields -1, including the one raised by get(0) when nothing matches.
   */
  @Override
  public long getMenuId(String code) {
    String hql = "select new com.briverex.model.vo.MenuVO(p.id,p.name)  from Menu p where p.code= ?0";
    System.out.println(hql);
    try {
      List<Object> temp = this.findByHql(hql, new Object[]{code});
      System.out.println("!!!!");
      System.out.println("temp" + temp.size());
      if (temp == null) {
        return -1;
      }
      MenuVO menuVO = (MenuVO)temp.get(0);
      return menuVO.getId();
    }
    catch (Exception e) {
      e.printStackTrace();
      log.error("更新事物完成时间出错,查找菜单出错，菜单：：" + code);
      return -1;
    }
  }

  /**
   * Loads one log row joined to its operator's user name and only prints the ID, time and name to
   * standard output. Nothing is returned, and exceptions are swallowed after printing.
   */
  @Override
  public void getCodeById(long id) {
    String hql = "select new com.briverex.model.vo.LogVO(p.id, p.operateTime,a.username) "
                 + " from LogInfo p left join UserInfo a on p.operateUser = a.userid "
                 + " where p.id= ?0";
    System.out.println(hql);
    try {
      List<Object> temp = this.findByHql(hql, new Object[]{id});
      System.out.println("!!!!");
      if (temp != null) {
        LogVO vo = (LogVO)temp.get(0);
        System.out.println("id:" + vo.getId());
        System.out.println("operateTime:" + vo.getOperateTime());
        System.out.println("username:" + vo.getOperateUserName());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }
  
  /**
   * Filter values equal to this empty string are treated as absent in setCondition.
   */
  private String CONSTANT_EMPTY = "";

  /**
   * 根据条件获取日志信息表行数
   * 
   * @param logInfoVo 参数
   * @return 日志信息表行数
   */
  @Override
  public int findLogInfoCountByCondition(LogVO logInfoVo) {
    // uniqueResult returns the row count as an object, and its text form is parsed so the method
    // can return an int.
    Criteria crtrT = setCondition(logInfoVo);
    crtrT.setProjection(Projections.rowCount());
    return Integer.parseInt(crtrT.uniqueResult().toString());
  }

  /**
   * 根据条件获取日志信息表行
   * 
   * @param logInfoVo 参数 rows 获取记录条数 page 当前页
   * @return 日志信息表行集合
   */
  @Override
  public List<LogInfo> findLogInfoListByCondition(LogVO logInfoVo, int rows, int page) {
    Criteria crtr = this.setCondition(logInfoVo);
    crtr.addOrder(Order.desc("operateTime"));
    crtr.addOrder(Order.desc("startTime"));
    // Pages are 1-based: page 3 with rows 20 skips 40 rows and returns up to 20. Rows come newest
    // operate time first, and start time breaks ties.
    crtr.setFirstResult((page - 1) * rows);
    crtr.setMaxResults(rows);
    return crtr.list();
  }
  
  /**
   * Builds a fresh LogInfo criteria on each call. A null VO, or null or empty fields, add no
   * restriction, so an empty filter returns every row. The start and end bounds are inclusive.
   */
  private Criteria setCondition(LogVO logInfoVo) {

    Criteria crtr = this.getCurrentSession().createCriteria(LogInfo.class);
    if (logInfoVo != null && null != logInfoVo.getQueryStartTime() && !CONSTANT_EMPTY.equals(logInfoVo.getQueryStartTime())) {
      crtr.add(Restrictions.ge("operateTime", logInfoVo.getQueryStartTime()));
    }
    if (logInfoVo != null && null != logInfoVo.getQueryEndTime() && !CONSTANT_EMPTY.equals(logInfoVo.getQueryEndTime())) {
      crtr.add(Restrictions.le("operateTime", logInfoVo.getQueryEndTime()));
    }
    if (logInfoVo != null && null != logInfoVo.getOperateUserName() && !CONSTANT_EMPTY.equals(logInfoVo.getOperateUserName())) {
      // The alias joins the operateUser association so the name can be matched against the joined
      // user's username. It is created only when a name filter is present.
      crtr.createAlias("operateUser", "ouser");
      // Wraps the name in % on both sides, so "li" matches any username that contains li.
      crtr.add(Restrictions.like("ouser.username", new StringBuffer("%").append(logInfoVo.getOperateUserName()).append("%").toString()));
    }
    return crtr;
  }
}
