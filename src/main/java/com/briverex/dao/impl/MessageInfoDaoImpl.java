/*
 * Reads and maintains message texts keyed by code. Both lookups return the express text of the
 * first row with that code and differ only on a miss: findMessageByCode returns null and
 * getMessage returns an empty string. The count and page queries share setCondition, so a page and
 * its total use the same code, express and describe filters.
 */
package com.briverex.dao.impl;

import com.briverex.dao.MessageInfoDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.MessageInfo;
import com.briverex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * 消息提示数据库层实现
 * 
 * 
 */
public class MessageInfoDaoImpl extends BaseDaoImpl<MessageInfo> implements MessageInfoDao {

  @Override
  public String findMessageByCode(String code) throws UnCheckedException {
    String hql = "from MessageInfo m where m.code = :code";
    List<MessageInfo> list = new ArrayList<MessageInfo>();
    Session s = this.getCurrentSession();

    list = s.createQuery(hql).setParameter("code", code).list();
    if (list != null && list.size() > 0) {
      return list.get(0).getExpress();
    }
    else {
      return null;
    }
  }
  
  @Override
  public String getMessage(String code) {
    String hql = "select m from MessageInfo m where m.code = :code";
    List<MessageInfo> list = new ArrayList<MessageInfo>();
    
    list = this.getCurrentSession().createQuery(hql).setParameter("code", code).list();
    if (list != null && list.size() > 0) {
      return list.get(0).getExpress();
    }
    return "";
  }
  
    @Override
    public void addMessage(String code, String express, String describe) {

        MessageInfo po = new MessageInfo();
        po.setCode(code);
        po.setExpress(express);
        po.setDescribe(describe);
        this.save(po);
    }
  
  /**
   * Updates by ID from a new object rather than a loaded one, so the row takes exactly the code,
   * express and describe values passed in.
   */
  @Override
  public void modifyMessage(long id, String code, String express, String describe) {
    
    MessageInfo po = new MessageInfo();
      po.setId(id);
      po.setCode(code);
      po.setExpress(express);
      po.setDescribe(describe);
      this.update(po);
  }
  
  /**
   * 根据条件获取消息提示表行数
   * @param messageInfo 查询条件
   * @return 消息提示表行数
   */
  @Override
  public int findMessageInfoCountByCondition(MessageInfo messageInfo) {
      // The row count is parsed from its text form into an int.
      Criteria crtrT = setCondition(messageInfo);
      crtrT.setProjection(Projections.rowCount());

      return Integer.parseInt(crtrT.uniqueResult().toString());
  }

  /**
   * 根据条件获取消息提示表行
   * @param messageInfo 查询条件 rows 获取记录条数 page 当前页
   * @return 消息提示表行集合
   */
  @Override
  public List<MessageInfo> findMessageInfoListByCondition(MessageInfo messageInfo, int rows, int page) {
      Criteria crtr = this.setCondition(messageInfo);
      
      crtr.addOrder(Order.asc("code"));
      // Pages are 1-based, so page 2 with rows 10 starts at offset 10. Rows are sorted by code in
      // ascending order.
      crtr.setFirstResult((page - 1) * rows);
      crtr.setMaxResults(rows);
      return crtr.list();
  }
  
  
  /**
   * A null condition returns an unfiltered criteria, and values that StringUtil.isNullOrEmpty
   * accepts add no filter. Code must match exactly, while express and describe match anywhere in
   * the text: an express of "error" matches any message that contains error.
   */
  private Criteria setCondition(MessageInfo messageInfo) {
    Criteria crtr = this.getCurrentSession().createCriteria(MessageInfo.class);
      if (messageInfo == null) {
          return crtr;
      }
      if (!StringUtil.isNullOrEmpty(messageInfo.getCode())) {
          crtr.add(Restrictions.eq("code", messageInfo.getCode()));
      }
      if (!StringUtil.isNullOrEmpty(messageInfo.getExpress())) {
          crtr.add(Restrictions.like("express", new StringBuffer("%").append(messageInfo.getExpress()).append("%").toString()));
      }
      if (!StringUtil.isNullOrEmpty(messageInfo.getDescribe())) {
          crtr.add(Restrictions.like("describe", new StringBuffer("%").append(messageInfo.getDescribe()).append("%").toString()));
      }
      return crtr;
  }

}
