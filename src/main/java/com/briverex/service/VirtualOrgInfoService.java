package com.briverex.service;

import com.briverex.model.Pagination;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.OrgVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.TreeNodeVO;
import com.briverex.model.vo.VirtualOrgInfoVO;

import java.text.ParseException;
import java.util.List;

/**
 * 虚拟机构相关操作
 *
 */
public interface VirtualOrgInfoService {
	/**
	 * 按照查询条件查询虚拟机构下对应的虚拟机构列表
	 *
	 * @param orgType
	 * @param pOrgCode
	 * @return List<VirtualOrgInfoVO>
	 */
	List<VirtualOrgInfoVO> findVirtualOrgCode(String orgType, String pOrgCode, AuthorizationParam authorizationParam);

	/**
	 * 查询虚拟机构列表
	 *
	 * @param orgType
	 * @return
	 */
	List<VirtualOrgInfoVO> findVirtualOrgCode(String orgType, AuthorizationParam authorizationParam);

	/**
	 * 查询虚拟机构树
	 *
	 * @param orgType
	 *            虚拟机构ID
	 * @param pOrgCode
	 *            实际机构ID
	 * @return
	 */
	List<TreeNodeVO> findVirtualOrgCodeTree(String orgType, String pOrgCode, AuthorizationParam authorizationParam);

	/**
	 * 获取所有虚拟机构
	 *
	 * @return List<TreeNodeVO>
	 */
	List<TreeNodeVO> findVirtualOrgType();

	/**
	 * 按照vo对象添加虚拟机构
	 *
	 * @param vo
	 *            虚拟机构VO
	 * @return int
	 */
	int addVirtuaOrgCode(VirtualOrgInfoVO vo, AuthorizationParam authorizationParam);

	/**
	 * 按照vo对象更新虚拟机构
	 *
	 * @param vo
	 *            虚拟机构VO
	 * @return int
	 * @throws ParseException
	 */
	int modifyVirtuaOrgCode(VirtualOrgInfoVO vo, AuthorizationParam authorizationParam) throws ParseException;

	/**
	 * 按照查询条件更新虚拟机构的序号
	 *
	 * @param orgCode
	 * @param porgCode
	 * @param seqNo
	 */
	void modifyVirtuaOrgSeqNo(String orgCode, String porgCode, int seqNo);

	/**
	 * 按照ID串更新虚拟机构状态
	 *
	 * @param orgCodes
	 * @param state
	 * @return String
	 */
	String modifyVirtuaOrgState(String[] orgCodes, String state);

	/**
	 * 虚拟机构下分配人员
	 *
	 * @param staffCodes
	 * @param orgCode
	 */
	void setUserToVirtualOrg(String[] staffCodes, String orgCode);

	/**
	 * 虚拟机构下移除人员，删除一条人员对虚拟机构的关联
	 *
	 * @param orgCode
	 */
	void delUserFromVirtualOrg(String orgCode);

	/**
	 * 查询一个虚拟机构下的所有人员
	 *
	 * @param orgCode
	 * @param cName
	 * @param pagination
	 * @return PaginationVO
	 */
	PaginationVO findStaff(String orgCode, String cName, String staffCode, Pagination pagination);

	/**
	 * 查询一个虚拟机构下的所有人员，不包含授权
	 *
	 * @param orgCode
	 * @param pagination
	 * @return PaginationVO
	 */
	PaginationVO findStaffInfoByCode(String orgCode, Pagination pagination);

	/**
	 * 按编码查询虚拟机构
	 *
	 * @param orgCode
	 * @return VirtualOrgInfoVO
	 */
	VirtualOrgInfoVO findVirtualOrgInfoVOByCode(String orgCode);
	/**
	 * 获取机构所属的单位
	 * @param authorizationParam
	 * @return
	 */
	List<OrgVO> findUnitCode(AuthorizationParam authorizationParam);
}
