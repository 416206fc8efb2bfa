package com.briverex.dao;

import com.briverex.model.vo.RemindVO;

import java.util.List;

public interface RemindDao {

    //列出所有自定义提醒
    List<RemindVO> listRemindVO();

    RemindVO findRemindVOByCode(String taskCode, String remindType);

    /**
     * The time bounds are passed as Strings, not date types.
     */
    List<Object> findObjectByRemindVO(RemindVO remindVO, String timeBegin, String timeEnd);
}
