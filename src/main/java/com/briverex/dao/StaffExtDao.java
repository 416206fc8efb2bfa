/*
 * Declares access to staff extension records, keyed by staff code, on top of BaseDao.
 */
package com.briverex.dao;

import com.briverex.model.pojo.user.StaffInfoExt;

import java.util.List;

/**
 * 人员基本信息附表DAO接口
 *
 */
public interface StaffExtDao extends  BaseDao<StaffInfoExt>{

    //根据人员工号查询人员扩展信息
    List<StaffInfoExt> findStaffInfo(String staffCode);

    /**
     * Deletes a batch of staff codes at once and returns a boolean result.
     */
    boolean deleteStaffExt(String[] staffCode);

    //保存或更新人员信息附表
    void saveOrUpdStaffInfo(StaffInfoExt staffInfoExt, String type);
}
