/*
 * Declares data access for staff base records on top of PaginationBaseDao. It covers raw SQL
 * execution, multi-condition searches that return either a full list or a PaginationVO page, batch
 * status changes by staff code, and lookups by code, organization or user name. Paged searches
 * take either explicit row and page numbers or a Pagination object.
 */
package com.briverex.dao;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.user.StaffInfo;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.StaffVO;

import java.util.List;

/**
 * 人员基本信息DAO接口
 *
 */
public interface StaffInfoDao extends PaginationBaseDao<StaffInfo> {

    //根据SQL语句和参数查询人员基本信息
    List<StaffInfo> findBySql(String sql, Object... _params);

    //执行SQL语句
    List<Object> excuteSql(String sql);

    //多条件查询人员基本信息
    PaginationVO findStaffInfo(String orgCode, String staffName, String staffCode, String auth, int rows, int page);

    //多条件查询人员基本信息
    List<StaffInfo> findStaffInfo(String orgCode, String name, String staffCode, String auth);

    //根据人员编码改变废除状态
    boolean updateStaffInfo(String[] staffCode);

    //保存或更新人员基本信息
    void saveOrUpdStaffInfo(StaffInfo staffInfo, String type);

    //根据人员用户名查询人员基本信息
    List<StaffVO> getStaffByUserName(List<String> username);

    //根据身份证号分页查询人员基本信息
    PaginationVO findStaffInfoByName(String name, String orgCode, int pageNo, int pageSize, String authorStr);

    //查询人员基本数据
    long findCountStaffInfo();

    //单位关联人员
    PaginationVO findStaffOfUnit(String staffName, String staffCode, String unitCode, Pagination page);

    // 根据页面信息查询人员
    PaginationVO findStaff(StaffVO staffInfoVO, Pagination paginationvo, String authroHql) throws UnCheckedException;

    // 根据页面信息查询用户分配人员
    PaginationVO findUserStaff(StaffVO staffVo, Pagination pagination, String authroHql) throws UnCheckedException;

    /**
     * Looks up a single record by staff code, unlike the list-returning findStaffInfo overloads.
     */
    StaffInfo findStaffByCode(String staffCode);

    /**
     * Lists the staff records for one organization code.
     */
    List<StaffInfo> findStaffByOrgcode(String orgCode);

}
