package com.briverex.dao;

import com.briverex.model.pojo.LogInfo;
import com.briverex.model.vo.LogVO;

import java.util.List;

/**
 * @Package com.briverex.dao
 * @ClassName LogDao
 */
public interface LogDao extends BaseDao<LogInfo> {

    public long addLog(LogInfo logInfo);

    public int updateLog(Long logId, String endTime);
    /**
     * @param menuCode
     * @return long
     * @Description 根据功能菜单代码获取功能菜单ID
     */
    public long getMenuId(String menuCode);

    /**
     * @param id
     * @Description 获取功能菜单代码
     */
    public void getCodeById(long id);

    /**
     * @param logInfoVO
     * @return
     * @Title findLogInfoCountByCondition
     */
    public int findLogInfoCountByCondition(LogVO logInfoVO);

    /**
     * @param logInfoVO
     * @param rows
     * @param page
     * @return
     * @Title findLogInfoListByCondition
     */
    public List<LogInfo> findLogInfoListByCondition(LogVO logInfoVO, int rows, int page);

}
