package com.briverex.dao;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.MessageInfo;

import java.util.List;

public interface MessageInfoDao extends BaseDao<MessageInfo>{
    /**
     * 根据异常时的Code查询异常信息
     * @param code
     * @return
     * @throws UnCheckedException
     */
    String findMessageByCode(String code)throws UnCheckedException;
    String getMessage(String code);
    /**
     * 添加消息提示信息
     * @param code
     * @param express
     * @param describe
     */
    void addMessage(String code, String express, String describe);
    /***
     * 修改消息提示信息
     * @param messageId
     * @param code
     * @param express
     * @param describe
     */
    void modifyMessage(long messageId, String code, String express, String describe);
    /**
     * @param messageInfo
     * @return 消息数量
     * @Description 消息查询
     */
    int findMessageInfoCountByCondition(MessageInfo messageInfo);
    /**
     * @param messageInfo
     * @return 消息列表
     * @Description 消息记录
     */
    List<MessageInfo> findMessageInfoListByCondition(MessageInfo messageInfo, int rows, int page);
}
