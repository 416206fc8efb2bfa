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
     * @param pOrgCode 虚拟机构父机构代码
     * @return List<VirtualOrgInfo>
     */
    List<VirtualOrgInfo> findVirtualOrgCode(String orgType, String pOrgCode, List<Object> unitCode);

    /**
     * 根据虚拟机构父机构代码查询虚拟机构类别信息
     *
     * @param orgType 虚拟机构类别代码
     * @return List<VirtualOrgInfo>
     */
    List<VirtualOrgInfo> findVirtualOrgCode(String orgType, List<Object> params);

    /**
     * 新增虚拟机构信息（菜单）
     *
     * @param vo
     */
    int addVirtuaOrgCode(VirtualOrgInfoVO vo);

    //编辑虚拟机构信息
    int modifyVirtuaOrgCode(VirtualOrgInfoVO vo);

    //上移下移
    void modifyVirtuaOrgSeqNo(String orgCode, String porgCode, int seqno);

    //通过虚拟机构id修改数据状态
    void modifyVirtuaOrgState(String[] orgCode, String state);

    //查询父级下的最大层级
    String findMaxLevelByPCode(String pOrgCode, String orgType);

    //更新顺序号
    void updateSeqNo(VirtualOrgInfoVO vo);

    // 查询最大机构编码
    String findMaxOrgCode(String orgType);

    /**
     * 设置用户到虚拟机构中
     *
     * @param vo
     */
    void setUserToVirtualOrg(PermissionUserVirtual vo);

    /**
     * 从虚拟机构中删除用户
     *
     * @param staffCode
     * @param orgCode
     */
    void delUserFromVirtualOrg(String[] staffCode, String orgCode);

    /**
     * 从虚拟机构中删除用户
     *
     * @param orgCode
     */
    void delUserFromVirtualOrg(String orgCode);

    // 根据虚拟机构id查找org对象
    VirtualOrgInfo findVirtualOrgInfoByOrgCode(String orgCode);

    // 把父级的TreeState改完关闭
    void modifyOrgTreestateToClosed(String orgCode);

    /**
     * 根据父机构获得子机构
     *
     * @param hql
     * @return orgInfo
     */

    List<OrgInfo> findUnitCode(String hql);

}
