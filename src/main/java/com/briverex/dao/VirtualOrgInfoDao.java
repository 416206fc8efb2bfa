package com.briverex.dao;

import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.pojo.PermissionUserVirtual;
import com.briverex.model.pojo.ViOrgType;
import com.briverex.model.pojo.VirtualOrgInfo;
import com.briverex.model.vo.VirtualOrgInfoVO;

import java.util.List;

/**
 * 虚拟机构信息实体
 *
 */
public interface VirtualOrgInfoDao extends PaginationBaseDao<VirtualOrgInfo> {

    /**
     * 去重查询虚拟机构类型
     * @return
     */
    List<ViOrgType> findVirtualOrgType();

    /**
     * 根据虚拟机构父机构代码查询虚拟机构类别信息
     *
     * @param id 虚拟机构父机构代码
     * @return List<VirtualOrgInfo>
     */
    List<VirtualOrgInfo> findVirtualOrgCode(String id, String statuscode, List<Object> params);

    /**
     * 根据虚拟机构父机构代码查询虚拟机构类别信息
     *
     * @param id 虚拟机构父机构代码
     * @return List<VirtualOrgInfo>
     */
    List<VirtualOrgInfo> findVirtualOrgCode(String id, List<Object> params);

    /**
     * 新增虚拟机构信息（菜单）
     *
     * @param vo
     */
    int addVirtuaOrgCode(VirtualOrgInfoVO vo);

    //编辑虚拟机构信息
    int modifyVirtuaOrgCode(VirtualOrgInfoVO vo);

    //上移下移
    void modifyVirtuaOrgSeqNo(String iD, String orgCode, int seqno);

    //通过虚拟机构id修改数据状态
    void modifyVirtuaOrgState(String[] virtualOrg, String operate);

    //查询父级下的最大层级
    String findMaxLevelByPCode(String virtualOrg, String operate);

    //更新顺序号
    void updateSeqNo(VirtualOrgInfoVO vo);

    // 查询最大机构编码
    String findMaxOrgCode(String virtualOrg);

    /**
     * 设置用户到虚拟机构中
     *
     * @param vo
     */
    void setUserToVirtualOrg(PermissionUserVirtual vo);

    /**
     * 从虚拟机构中删除用户
     *
     * @param userGroupUsers
     * @param dataCode
     */
    void delUserFromVirtualOrg(String[] userGroupUsers, String dataCode);

    /**
     * 从虚拟机构中删除用户
     *
     * @param userCode
     */
    void delUserFromVirtualOrg(String userCode);

    // 根据虚拟机构id查找org对象
    VirtualOrgInfo findVirtualOrgInfoByOrgCode(String orgType);

    // 把父级的TreeState改完关闭
    void modifyOrgTreestateToClosed(String parentCode);

    /**
     * 根据父机构获得子机构
     *
     * @param entityState
     * @return orgInfo
     */

    List<OrgInfo> findUnitCode(String entityState);

}
