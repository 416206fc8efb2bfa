package com.briverex.dao;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.BaseVO;
import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.pojo.OrgType;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.OrgVO;

import java.util.List;

public interface OrgInfoDao extends BaseDao<OrgInfo> {
    /**
     * orgCodes为null时，取出pOrgCode的下一级，不为空时取出pOrgCode下符合机构orgCodes条件的记录
     *
     * @param pOrgCode
     * @return
     * @throws UnCheckedException
     */
    public List<OrgInfo> findOrgCode(String orgType, String pOrgCode, List<?> orgCodes) throws UnCheckedException;

    /**
     * 根据行政单位名称查询机构代码
     *
     * @param pOrgCode
     * @return
     */
    public List<OrgInfo> findOrgCode(String orgType, String pOrgCode, String authorization, BaseVO baseVO);

    /**
     * 查询单位名称
     *
     * @return
     * @throws UnCheckedException
     */
    public List<OrgInfo> fintUnitOrg(String authorityHql) throws UnCheckedException;


    /**
     * 根据行政单位名称查取该单位下的所有职能部门
     * @param orgType
     * @param authParam
     * @param authorization
     */
    public List<OrgInfo> findOrgCode(String orgType, AuthorizationParam authParam, String authorization);

    /**
     *
     * @param orgType
     * @param unitCode
     * @return
     */
    List<OrgInfo> findOrgOfUnit(String orgType, String unitCode);

    /**根据等级来查询下级信息
     *
     * @param orgType
     * @param orgCode
     * @return
     */
    List<OrgInfo> findOrgByLevel(String orgType, String orgCode, String unitCode);

    /**
     * 查询机构类型
     *
     * @return
     */
    public List<OrgType> findOrgType() throws UnCheckedException;

    /**
     * 增加下级组织机构
     *
     * @param orgVO
     * @return
     */
    public int addOrgCode(OrgVO orgVO);

    /**
     * 修改添加的组织机构的序号
     *
     * @param orgVO
     */
    public void updateOrgSeqNo(OrgVO orgVO);

    /**
     * 修改组织机构信息
     *
     * @param orgVO
     * @throws UnCheckedException
     */
    public int modifyOrgCode(OrgVO orgVO) throws UnCheckedException;

    public void modifyOrgTreestateToClosed(String orgCode) throws UnCheckedException;

    /**
     * 删除组织机构数据
     *
     * @param orgCode
     */
    public void deleteOrgCode(String[] orgCode);

    /**
     * 查询编制代码下最新的单位计数序号
     *
     * @return
     */
    public String findMaxLevelByPCode(String pOrgCode, String orgType);

    /**
     * 查询最大组织机构代码
     *
     * @return
     */
    public String findMaxOrgCode(String orgType);

    /**
     * 即时更新单位状态
     *
     * @param orgCode
     * @throws UnCheckedException
     */
    public boolean modifyOrgState(String[] orgCode, String state) throws UnCheckedException;

    /**
     * @param orgCode
     * @return
     * @Title findOrgNameByCode
     * @Description 根据单位代码查单位名称
     */
    String findOrgNameByCode(String orgCode);

    /**
     * @param orgName
     * @return
     * @Title findOrgCodeByName
     * @Description 根据单位名称查询单位代码
     */
    String findOrgCodeByName(String orgName);

    /**
     * @param orgCode
     * @return
     * @Title findOrgLevelByCode
     * @Description 根据单位代码查单位级别号
     */
    String findOrgLevelByCode(String orgCode);


    /**
     * 查询节点的前一兄弟节点的orgCode
     *
     * @param orgCode  当前节点（在树中的）
     */
    public String findPreOrgCode(String orgCode) throws UnCheckedException;

    public String findUnitByStaffCode(String staffCode);

    /**
     * 根据orgCode查询OrgInfo
     *
     * @param orgCode
     * @return
     * @throws UnCheckedException
     */
    public OrgInfo findOrgInfoByCode(String orgCode) throws UnCheckedException;

    /**
     * 根据parentCode查询OrgInfo
     *
     * @param parentcode
     * @return
     * @throws UnCheckedException
     */
    public List<OrgVO> findOrgInfoByPcode(String parentcode) throws UnCheckedException;
    /**
     * 根据orgCode查询parentcode
     * @param orgCode
     * @return
     * @throws UnCheckedException
     */
    public OrgInfo findPcodeByCode(String orgCode)throws UnCheckedException;

    public String findOrgByDept(String deptOrgCode) throws UnCheckedException;
}
