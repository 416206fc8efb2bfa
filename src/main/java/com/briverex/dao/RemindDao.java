/*
 * Declares lookups for custom reminders and for the records a reminder selects.
 */
package com.briverex.dao;

import com.briverex.model.vo.RemindVO;

import java.util.List;

public interface RemindDao {

    //列出所有自定义提醒
    List<RemindVO> listRemindVO();

    /**
     * Needs both the reminder code and an organization code.
     */
    RemindVO findRemindVOByCode(String code, String orgCode);

    List<Object> findObjectByRemindVO(RemindVO remindVO, String authorization, String userName);
}
