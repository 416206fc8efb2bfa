package com.briverex.service;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.user.StaffInfo;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.EmployeeVO;
import com.briverex.model.vo.OrgStaffVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.StaffVO;
import com.briverex.model.vo.UserInfoVO;

import java.util.List;
import java.util.Map;

/*
 * 人员信息Service。
 */

public interface StaffService {

	/*
	  默认状态为在职、代表、访问学者
	  */

	// 判断用户名是否存在
	boolean accountExist(String staffCode);

	/**
	 * Looks up the staff record by staffCode, while accountExist looks up a user account by it. The
	 * two check different records.
	 */
	boolean staffExist(String staffCode);

	/**
	 * 查询当前机构下的行政人员信息（机构为行政机构）
	 *
	 * @param orgCode
	 * @return
	 */
	List<OrgStaffVO> findOrgStaff(String orgCode, AuthorizationParam param);

	// 查询该员工的用户信息列表表
	List<UserInfoVO> listAccountByStaff(String staffCode);

	// 查询员工信息
	EmployeeVO getEmployeeByStaff(String staffCode);

	/**
	 * 查询当前机构下的人员信息
	 *
	 * @param orgCode
	 * @return
	 */
	List<OrgStaffVO> findOrgPost(String orgCode, String type, AuthorizationParam param);

	/**
	 * 查询当前部门下的人员信息
	 *
	 * @param param
	 * @return
	 */
	List<OrgStaffVO> findVirtualOrgStaff(String orgCode, AuthorizationParam param);

	/**
	 * 查询人员信息
	 *
	 * @param orgCode
	 * @param name
	 * @return
	 */
	@SuppressWarnings("unchecked")
	PaginationVO findStaffInfo(String orgCode, String name, String staffCode, AuthorizationParam param, int rows, int page);

	/**
	 * 删除人员信息
	 * @param staffCodes
	 * @param orgs
	 * @return
	 */
	boolean updateStaff(String[] staffCodes, String[] orgs, AuthorizationParam authParam);

	/**
	 * 保存人员信息
	 * @param staffVO
	 * @return
	 */
	boolean modifyStaffInfo(StaffVO staffVO, AuthorizationParam param);

	/**
	 * 获取职务信息
	 * @return
	 */
	List<Map<String, String>> getPositionMap();

	/**
	 * 根据机构名称返回机构代码
	 * @param orgName
	 * @return 返回机构代码  orgCode
	 */
	String getOrgCode(String orgName);

	/**
	 * Takes List<Object>, so lists of any element type compile. The element type is not enforced
	 * by the signature.
	 */
	List<StaffVO> getStaffByUserName(List<Object> username);

	/**
	 * 根据人员姓名分页查询用户信息
	 *
	 * @param name
	 * @param pageNo
	 * @param countOfPage
	 * @return
	 */
	@SuppressWarnings("unchecked")
	Object findStaffInfoByName(String name, String orgCode, int pageNo, int countOfPage, AuthorizationParam param);

	/**
	 * 返回单位所有人员信息
	 * @param staffCode
	 * @param unitCode
	 * @param pagination
	 * @return
	 */
	PaginationVO findStaffOfUnit(String staffCode, String staffName, String unitCode, Pagination pagination);

	/**
	 * 工作人员查询
	 * @param staffVO
	 * @param pagination
	 * @return
	 * @throws UnCheckedException
	 */
	PaginationVO findStaff(StaffVO staffVO, Pagination pagination, AuthorizationParam param) throws UnCheckedException;

	/**
	 * 查询用户信息【非工作人员】
	 * @param staffVO
	 * @param pagination
	 * @return
	 * @throws UnCheckedException
	 */
	PaginationVO findUserStaff(StaffVO staffVO, Pagination pagination, AuthorizationParam param) throws UnCheckedException;

    /**
     * 通过id 获取员工信息
     * @param staffCode
     * @return
     */
    StaffInfo findStaffByCode(String staffCode);

	/**
	 * Returns StaffInfo entities, not VOs. Unlike findOrgStaff, it takes no AuthorizationParam, so
	 * no caller permission filter is passed in.
	 */
	List<StaffInfo> findStaffByOrgcode(String orgCode);

}
