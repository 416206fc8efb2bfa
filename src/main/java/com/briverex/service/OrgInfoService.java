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
	 * @param unitCode
	 * @param code
	 * @param param
	 * @param baseVO
	 * @return
	 */
	public List<OrgVO> findOrgCode(String unitCode, String code, AuthorizationParam param, BaseVO baseVO);
	
	/**
	 * 返回当前单位下的部门信息集
	 * @param code
	 * orgID 为0时,默认为查询当前单位下所有的部门信息
	 * @return
	 */
	public List<OrgVO> findOrgCode(String code, AuthorizationParam param);
	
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
	public List<TreeNodeVO> findOrgCodeTree(String orgList, AuthorizationParam param, String orgId);
	
	/**
	 * 返回当前单位下的机构树与部门树信息视图
	 * 权限设置中单位部门选择页面
	 * @param orgList
	 * @param orgId
	 * 构造机构部门的Json树
	 * @return
	 */
	public List<TreeNodeVO> findOrgTreeOfUnit(String orgList, String orgId);
	
	/**
	 * 上级机构多选tree
	 * @param orgList
	 * @param orgId
	 * @param level 
	 * @return
	 */
	public List<TreeNodeVO> findOrgTreeByLevel(String orgList, String orgId, String level);
	
	/**
	 * 返回单位机构类型
	 * @return
	 */
	public List<TreeNodeVO> findOrgType() throws UnCheckedException;
	
	/**
	 * 添加机构信息
	 * @param orgCode
	 * @param param
	 * @return
	 * @throws UnCheckedException 
	 */
	public int addOrgCode(OrgVO orgCode, AuthorizationParam param) throws UnCheckedException, ParseException;
	
	/**
	 * 修改机构信息
	 * @param orgCode
	 * @param param
	 * @return
	 * @throws UnCheckedException 
	 */
	public int modifyOrgCode(OrgVO orgCode, AuthorizationParam param) throws UnCheckedException, ParseException;
	
	/**
	 * 删除机构信息
	 * @param ids
	 */
	public void deleteOrgCode(String[] ids);

	/**
	 * 修改单位机构信息的状态 
	 * @param orgIds
	 * @param state
	 * @return
	 * @throws UnCheckedException 
	 */
	public boolean modifyOrgState(String[] orgIds, String state) throws UnCheckedException;
	
	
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
	 * @param userId
	 * @return
	 */
	public String findUnitCodeByUser(String userId);
	
	/**
	 * 通过单位机构代码返回单位信息
	 * @param orgCode
	 * @return
	 */
	public OrgVO findOrgInfoByCode(String orgCode) throws UnCheckedException;
	
	/**
	 * 通过机构代码返回当前上级单位下的下级机构
	 * @param orgCode
	 * @return
	 */
	public List<OrgVO> findOrgInfoByPcode(String orgCode) throws UnCheckedException;
	
	/**
	 * 通过部门代码找到所对应的单位代码
	 * @param orgId
	 * @return  id
	 */
	public String findOrgByDept(String orgId) throws UnCheckedException;
	
	/**
	 * 通过单位代码获取单位机构信息树
	 * @param unitCode
	 * @param orgType
	 * @return
	 */
	public List<TreeNodeVO> getOrgTreeOfUnit(String unitCode, String orgType);
}
