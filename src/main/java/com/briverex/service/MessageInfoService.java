/*
 * Contract for reading and maintaining system messages keyed by a message code. Lookups return
 * message text by code, with overloads taking String[] argument values or a second String. The
 * other methods add, modify, fetch and delete by numeric id, and page through MessageInfo records.
 */
package com.briverex.service;

import com.briverex.model.pojo.MessageInfo;
import com.briverex.model.vo.PaginationVO;

public interface MessageInfoService
{
  /** 根据message key读取message内容
  */
  String getMessageByCode(String messageCode);
  
  /** 通过标识符获取系统消息
   * @param messageCode key值
   * @param args 变量值
  */
  String getMessage(String messageCode ,String[] args);

  /** 通过标识符、区域获取系统消息 */
  String getMessage(String messageCode, String message);
  
  /** 添加系统消息*/
  void addMessage(String messageCode, String messageValue, String describe);
  
  /** 根据物理主键修改系统消息*/
  void modifyMessage(long id, String messageCode, String messageValue, String describe);

  /** 通过物理主键查询对象 */
  MessageInfo findMessageById(long id);
  
  /** 根据物理主键删除系统消息 */
  void deleteMessageById(long id);
  
  /** 根据查询条件得到所有系统消息(有分页功能) */
  PaginationVO findMessageListByPage(MessageInfo messageInfo, int rows, int page);
}
