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
	boolean accountExist(String accountName);

	/**
	 * Looks up by workId, while accountExist looks up by account name. The two check different
	 * records.
	 */
	boolean staffExist(String workId);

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
	List<OrgStaffVO> findOrgPost(String orgCode, String name, AuthorizationParam param);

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
	 * @param code
	 * @param name
	 * @return
	 */
	@SuppressWarnings("unchecked")
	PaginationVO findStaffInfo(String code, String name, String status, AuthorizationParam param, int page, int countOfPage);

	/**
	 * 删除人员信息
	 * @param ids
	 * @param param
	 * @return
	 */
	boolean updateStaff(String[] ids, String[] param, AuthorizationParam authParam);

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
	 * 根据员工代码返回员工所属单位代码
	 * @param staffCode
	 * @return 返回员工所属单位  orgCode
	 */
	String getOrgCode(String staffCode);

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
	Object findStaffInfoByName(String name, String status, int pageNo, int countOfPage, AuthorizationParam param);

	/**
	 * 返回单位所有人员信息
	 * @param unitCode
	 * @param name
	 * @param pagination
	 * @return
	 */
	PaginationVO findStaffOfUnit(String unitCode, String orgCode, String name, Pagination pagination);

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
     * @param staffId
     * @return
     */
    StaffInfo findStaffByCode(String staffId);

	/**
	 * Returns StaffInfo entities, not VOs. Unlike findOrgStaff, it takes no AuthorizationParam, so
	 * no caller permission filter is passed in.
	 */
	List<StaffInfo> findStaffByOrgcode(String orgCode);

}
