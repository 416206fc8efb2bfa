package com.briverex.service;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.BaseVO;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.OrgVO;
import com.briverex.model.vo.TreeNodeVO;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * 单位信息Service。
 */

public interface OrgInfoService {

	/**
	 * 返回当前用单位下的所有机构信息
	 * @param orgType
	 * @param porgCode
	 * @param param
	 * @param baseVO
	 * @return
	 */
	public List<OrgVO> findOrgCode(String orgType, String porgCode, AuthorizationParam param, BaseVO baseVO);
	
	/**
	 * 返回当前单位下的部门信息集
	 * @param orgType
	 * orgID 为0时,默认为查询当前单位下所有的部门信息
	 * @return
	 */
	public List<OrgVO> findOrgCode(String orgType, AuthorizationParam param);
	
	/**
	 * 返回本单位下所有机构信息
	 * @return
	 * @throws UnCheckedException 
	 */
	public List<OrgVO> findUnitOrgCode(AuthorizationParam param) throws UnCheckedException;
	
	/**
	 * 返回本单位下所有机构信息
	 * Map中orgCode  orgName  levelCode
	 * @return
	 * @throws UnCheckedException 
	 */
	public List<Map<String, String>> findMapUnitOrgCode(AuthorizationParam param) throws UnCheckedException;
	
	/**
	 * 返回当前单位下的机构树状信息视图
	 * 左边显示的树
	 * @param param
	 * 构造机构的Json树
	 * @return
	 */
	public List<TreeNodeVO> findOrgCodeTree(String orgType, AuthorizationParam param, String pOrgCode);
	
	/**
	 * 返回当前单位下的机构树与部门树信息视图
	 * 权限设置中单位部门选择页面
	 * @param orgType
	 * @param unitCode
	 * 构造机构部门的Json树
	 * @return
	 */
	public List<TreeNodeVO> findOrgTreeOfUnit(String orgType, String unitCode);
	
	/**
	 * 上级机构多选tree
	 * @param orgType
	 * @param orgCode
	 * @param unitCode 
	 * @return
	 */
	public List<TreeNodeVO> findOrgTreeByLevel(String orgType, String orgCode, String unitCode);
	
	/**
	 * 返回单位机构类型
	 * @return
	 */
	public List<TreeNodeVO> findOrgType() throws UnCheckedException;
	
	/**
	 * 添加机构信息
	 * @param vo
	 * @param param
	 * @return
	 * @throws UnCheckedException 
	 */
	public int addOrgCode(OrgVO vo, AuthorizationParam param) throws UnCheckedException, ParseException;
	
	/**
	 * 修改机构信息
	 * @param orgVO
	 * @param param
	 * @return
	 * @throws UnCheckedException 
	 */
	public int modifyOrgCode(OrgVO orgVO, AuthorizationParam param) throws UnCheckedException, ParseException;
	
	/**
	 * 删除机构信息
	 * @param orgCodes
	 */
	public void deleteOrgCode(String[] orgCodes);

	/**
	 * 修改单位机构信息的状态 
	 * @param orgCode
	 * @param state
	 * @return
	 * @throws UnCheckedException 
	 */
	public boolean modifyOrgState(String[] orgCode, String state) throws UnCheckedException;
	
	
	/**
	 * 通过机构代码查询机构名称 orgname
	 * @param orgCode
	 * @return
	 * @throws UnCheckedException 
	 */
	public String findNameByCode(String orgCode) throws UnCheckedException;
	
	/**
	 * 通过机构代码查询机构层次码 levelCode
	 * @param orgCode
	 * @return
	 * @throws UnCheckedException 
	 */
	public String findLevelByCode(String orgCode) throws UnCheckedException;
	
	/**	
	 *通过机构代码找到本机构上级机构代码
	 * 当前机构层次，比它低，并返回找到的第1个
	 * @param code
	 * @return
	 * @throws UnCheckedException 
	 */
	public String findPreOrgCode(String code) throws UnCheckedException;
	
	/**
	 * 通过用户ID，返回员工正职单位名称。
	 * @param staffCode
	 * @return
	 */
	public String findUnitCodeByUser(String staffCode);
	
	/**
	 * 通过单位机构代码返回单位信息
	 * @param orgCode
	 * @return
	 */
	public OrgVO findOrgInfoByCode(String orgCode) throws UnCheckedException;
	
	/**
	 * 通过机构代码返回当前上级单位下的下级机构
	 * @param pcode
	 * @return
	 */
	public List<OrgVO> findOrgInfoByPcode(String pcode) throws UnCheckedException;
	
	/**
	 * 通过部门代码找到所对应的单位代码
	 * @param deptcode
	 * @return  id
	 */
	public String findOrgByDept(String deptcode) throws UnCheckedException;
	
	/**
	 * 通过单位代码获取单位机构信息树
	 * @param orgType
	 * @param unitCode
	 * @return
	 */
	public List<TreeNodeVO> getOrgTreeOfUnit(String orgType, String unitCode);
}
