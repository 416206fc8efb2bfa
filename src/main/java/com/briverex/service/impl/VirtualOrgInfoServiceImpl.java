/*
 * Service layer for virtual organizations: it lists them as display rows or tree nodes, creates
 * and edits them with generated level and org codes, switches their state, and links staff to
 * them. Every method that takes an AuthorizationParam first asks the AuthorizationService which
 * units the caller may see or change, then hands that list, check result or HQL fragment to
 * VirtualOrgInfoDao. OrgInfoDao is used only to turn unit codes into unit names. The three
 * collaborators are set through setters and shared by all methods, and the service keeps no other
 * state.
 */
package com.briverex.service.impl;

import com.briverex.dao.OrgInfoDao;
import com.briverex.dao.VirtualOrgInfoDao;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.pojo.PermissionUserVirtual;
import com.briverex.model.pojo.ViOrgType;
import com.briverex.model.pojo.VirtualOrgInfo;
import com.briverex.model.pojo.user.StaffInfo;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.OrgVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.TreeNodeVO;
import com.briverex.model.vo.VirtualOrgInfoVO;
import com.briverex.service.AuthorizationService;
import com.briverex.service.VirtualOrgInfoService;
import com.briverex.util.StringUtil;
import com.briverex.util.UserUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

public class VirtualOrgInfoServiceImpl implements VirtualOrgInfoService {

    /**
     * Holds all virtual-org reads and writes, including the raw HQL paging queries built below.
     */
    private VirtualOrgInfoDao virtualOrgInfoDao;
    /**
     * Supplies the caller's permitted units, either as a list, a yes/no check on one unit, or an
     * HQL fragment.
     */
    private AuthorizationService authorizationService;
    /**
     * Used only to turn a unit code into its display name when building list rows.
     */
    private OrgInfoDao orgInfoDao;

    /**
     * Lists the child virtual orgs of one parent for the given type, limited to the units the
     * caller is authorized for, as display rows.
     */
    @SuppressWarnings("unchecked")
    public List<VirtualOrgInfoVO> findVirtualOrgCode(String orgType, String pOrgCode, AuthorizationParam authorizationParam) {
        List<VirtualOrgInfoVO> virtualOrgInfoVOs = new ArrayList<VirtualOrgInfoVO>();
        // A null or empty parent means top level, which the DAO is queried with as "ROOT".
        if (pOrgCode == null || "".equals(pOrgCode)) {
            pOrgCode = "ROOT";
        }
        // Each returned unit narrows the DAO query, so an empty list from the authorization
        // service yields no rows, as far as the DAO filters by it.
        List<Object> datalist = authorizationService.findAuthorizationUnit(authorizationParam);
        List<VirtualOrgInfo> virtualOrgInfos = virtualOrgInfoDao.findVirtualOrgCode(orgType, pOrgCode, datalist);
        if (virtualOrgInfos != null && virtualOrgInfos.size() > 0) {
            for (VirtualOrgInfo virtualOrgInfo : virtualOrgInfos) {
                VirtualOrgInfoVO virtualOrgInfoVO = new VirtualOrgInfoVO();
                BeanUtils.copyProperties(virtualOrgInfo, virtualOrgInfoVO);
                String orgCode = virtualOrgInfoVO.getViOrgUnit();
                // The copied unit code is overwritten with the unit's name, so the returned VO no
                // longer carries the code.
                virtualOrgInfoVO.setViOrgUnit(orgInfoDao.findOrgNameByCode(orgCode));
                // Stored state codes become the Chinese labels for enabled (N) and disabled (U);
                // any other value, or null, is left as stored.
                if (virtualOrgInfoVO.getState() != null && "N".equals(virtualOrgInfoVO.getState())) {
                    virtualOrgInfoVO.setState("启用");
                } else if (virtualOrgInfoVO.getState() != null && "U".equals(virtualOrgInfoVO.getState())) {
                    virtualOrgInfoVO.setState("停用");
                }
                virtualOrgInfoVOs.add(virtualOrgInfoVO);
            }
            return virtualOrgInfoVOs;
        }
        return virtualOrgInfoVOs;
    }

    /**
     * Same mapping as the method above but across all parents of the type, for a flat list.
     */
    @SuppressWarnings("unchecked")
    public List<VirtualOrgInfoVO> findVirtualOrgCode(String orgType, AuthorizationParam authorizationParam) {
        List<VirtualOrgInfoVO> virtualOrgInfoVOs = new ArrayList<VirtualOrgInfoVO>();
        List<Object> datalist = authorizationService.findAuthorizationUnit(authorizationParam);
        List<VirtualOrgInfo> virtualOrgInfos = virtualOrgInfoDao.findVirtualOrgCode(orgType, datalist);
        if (virtualOrgInfos != null && virtualOrgInfos.size() > 0) {
            for (VirtualOrgInfo virtualOrgInfo : virtualOrgInfos) {
                VirtualOrgInfoVO virtualOrgInfoVO = new VirtualOrgInfoVO();
                BeanUtils.copyProperties(virtualOrgInfo, virtualOrgInfoVO);
                String orgCode = virtualOrgInfoVO.getViOrgUnit();
                virtualOrgInfoVO.setViOrgUnit(orgInfoDao.findOrgNameByCode(orgCode));
                if (virtualOrgInfoVO.getState() != null && "N".equals(virtualOrgInfoVO.getState())) {
                    virtualOrgInfoVO.setState("启用");
                } else if (virtualOrgInfoVO.getState() != null && "U".equals(virtualOrgInfoVO.getState())) {
                    virtualOrgInfoVO.setState("停用");
                }
                virtualOrgInfoVOs.add(virtualOrgInfoVO);
            }
            return virtualOrgInfoVOs;
        }
        return virtualOrgInfoVOs;
    }

    /**
     * Builds tree nodes for one level under a parent; unlike the list method, an empty parent code
     * is passed to the DAO unchanged.
     */
    @SuppressWarnings("unchecked")
    public List<TreeNodeVO> findVirtualOrgCodeTree(String orgType, String pOrgCode, AuthorizationParam authorizationParam) {
        List<Object> datalist = authorizationService.findAuthorizationUnit(authorizationParam);
        List<VirtualOrgInfo> virtualOrgInfos = virtualOrgInfoDao.findVirtualOrgCode(orgType, pOrgCode, datalist);
        List<TreeNodeVO> virtualOrgList = new ArrayList<TreeNodeVO>();
        if (virtualOrgInfos != null && virtualOrgInfos.size() > 0) {
            for (VirtualOrgInfo virtualOrgInfo : virtualOrgInfos) {
                TreeNodeVO orgCode = new TreeNodeVO();
                orgCode.setId(virtualOrgInfo.getId() + "");
                orgCode.setText(virtualOrgInfo.getViOrgName());
                // The node's open or closed state comes from the stored tree state, which
                // addVirtuaOrgCode sets to closed on a parent when a child is added.
                orgCode.setState(virtualOrgInfo.getTreeState());
                // Only state N gets the normal icon; U and any other non-null value get the
                // unnormal one.
                if (virtualOrgInfo.getState().equals("N")) {
                    orgCode.setIconCls("icon-normal");
                } else {
                    orgCode.setIconCls("icon-unnormal");
                }
                // These attributes carry the type, the node's own org code and its state, so a
                // later request for this node's children can pass that org code back as the
                // parent.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("orgtype", orgType);
                map.put("orgcode", virtualOrgInfo.getViOrgCode());
                map.put("state", virtualOrgInfo.getState());
                orgCode.setAttributes(map);
                virtualOrgList.add(orgCode);
            }
            return virtualOrgList;
        }
        return virtualOrgList;
    }

    /**
     * Produces one top-level tree node per virtual org type, with no authorization filter.
     */
    @SuppressWarnings("unchecked")
    public List<TreeNodeVO> findVirtualOrgType() {
        List<ViOrgType> viOrgTypes = virtualOrgInfoDao.findVirtualOrgType();
        List<TreeNodeVO> treeNodeVOs = new ArrayList<TreeNodeVO>();
        if (viOrgTypes != null && viOrgTypes.size() > 0) {
            for (ViOrgType viOrgType : viOrgTypes) {
                TreeNodeVO treeNodeVO = new TreeNodeVO();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("orgtype", viOrgType.getViOrgType());
                // Marks the node as the root of its type: orgcode "ROOT" matches the parent code
                // that findVirtualOrgCode defaults to for top-level orgs.
                map.put("orgcode", "ROOT");
                map.put("state", "ROOT");
                treeNodeVO.setAttributes(map);
                treeNodeVO.setId(viOrgType.getId() + "");
                treeNodeVO.setText(viOrgType.getViOrgName());
                // Type nodes always start closed, whatever they contain.
                treeNodeVO.setState("closed");
                treeNodeVOs.add(treeNodeVO);
            }
            return treeNodeVOs;
        }
        return treeNodeVOs;
    }

    /**
     * Creates a virtual org after an authorization check, filling in its level code, org code,
     * creation date and creator; returns 1 without writing if the caller is not authorized.
     */
    public int addVirtuaOrgCode(VirtualOrgInfoVO virtualOrgInfoVo, AuthorizationParam authorizationParam) {
        boolean flag = false;
        VirtualOrgInfo virtualOrgInfo = virtualOrgInfoDao.findVirtualOrgInfoByOrgCode(virtualOrgInfoVo.getViPorgCode());
        // Authorization is checked against the parent org's unit, not the unit of the org being
        // added. A top-level org (parent "ROOT") has no parent org, so its own unit is checked.
        flag = authorizationService.isAuthorizationData(virtualOrgInfo != null ? virtualOrgInfo.getViOrgUnit() : virtualOrgInfoVo.getViOrgUnit(), authorizationParam);
        if (flag) {
            // The new level code follows the highest existing one under the same parent and type;
            // none found gives "0001".
            String levelCode = virtualOrgInfoDao.findMaxLevelByPCode(virtualOrgInfoVo.getViPorgCode(), virtualOrgInfoVo.getViOrgTpe());
            if (levelCode != null && !"".equals(levelCode)) {
                String tem = "";
                String lStr = "";
                String rStr = "";
                // A four-character code is a first-level sibling number: "0007" parses to 7,
                // becomes 8 and is padded back to "0008"; non-digit text makes parseInt throw.
                if (levelCode.length() == 4) {
                    tem = String.valueOf(Integer.parseInt(levelCode) + 1);
                    virtualOrgInfoVo.setVilevelCode(StringUtil.padLeft(tem, 4, '0'));
                } else {
                    // Longer codes are split with StringUtil.subString into a prefix and a
                    // trailing number; the number is incremented and appended to the prefix padded
                    // to four digits.
                    lStr = StringUtil.subString(levelCode, levelCode.length() - 3, levelCode.length());
                    rStr = StringUtil.subString(levelCode, 1, levelCode.length() - 4);
                    tem = String.valueOf(Integer.parseInt(lStr) + 1);
                    virtualOrgInfoVo.setVilevelCode(new StringBuilder(String.valueOf(rStr)).append(StringUtil.padLeft(tem, 4, '0')).toString());
                }
            } else {
                virtualOrgInfoVo.setVilevelCode("0001");
            }

            // A non-zero sequence number asks the DAO to adjust sibling ordering before the
            // insert; zero skips that step.
            if (virtualOrgInfoVo.getViSeqNo() != 0) {
                virtualOrgInfoDao.updateSeqNo(virtualOrgInfoVo);
            }

            // An org code is generated only when the caller left it empty, and only when the
            // current maximum has exactly ten characters; otherwise the code stays empty.
            if (virtualOrgInfoVo.getViOrgCode() == null || "".equals(virtualOrgInfoVo.getViOrgCode())) {
                String code = virtualOrgInfoDao.findMaxOrgCode(virtualOrgInfoVo.getViOrgTpe());
                if (code != null && !"".equals(code)) {
                    if (code.length() == 10) {
                        // Example: max "0000000041" becomes 42, padded to "0000000042", and
                        // prefixed with the org type. A ten-digit value above Integer.MAX_VALUE
                        // makes parseInt throw NumberFormatException.
                        String temCode = String.valueOf(Integer.parseInt(code) + 1);
                        String lIemCode = StringUtil.padLeft(temCode, 10, '0');
                        virtualOrgInfoVo.setViOrgCode(new StringBuilder(String.valueOf(virtualOrgInfoVo.getViOrgTpe())).append(lIemCode).toString());
                    }
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date();
            try {
                // Formatting and parsing back drops milliseconds, keeping only whole seconds; on
                // ParseException the stack trace is printed and the create date stays unset.
                virtualOrgInfoVo.setCreateDate(sdf.parse(sdf.format(curDate)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            virtualOrgInfoVo.setCreateName(UserUtil.getCurrentUser().getStaffCode());
            int addResult = virtualOrgInfoDao.addVirtuaOrgCode(virtualOrgInfoVo);
            // The parent's tree state is set closed only when the insert returns 0 and the parent
            // is a real org rather than "ROOT".
            if (addResult == 0) {
                if (virtualOrgInfoVo.getViPorgCode() != null && !virtualOrgInfoVo.getViPorgCode().trim().equals("ROOT")) {
                    virtualOrgInfoDao.modifyOrgTreestateToClosed(virtualOrgInfoVo.getViPorgCode());
                }
            }
            return addResult;
        }
        return 1;
    }

    /**
     * Updates an org after an authorization check, stamping the modify date and user; returns 1
     * without writing if not authorized.
     */
    public int modifyVirtuaOrgCode(VirtualOrgInfoVO virtualOrgInfoVO,
                                   AuthorizationParam authorizationParam) throws ParseException {
        boolean flag = false;
        // Authorization needs both the stored org's unit and the unit on the submitted VO, which
        // replaces it.
        flag = authorizationService.isAuthorizationData(virtualOrgInfoDao.findVirtualOrgInfoByOrgCode(virtualOrgInfoVO.getViOrgCode()).getViOrgUnit(), authorizationParam)
                && authorizationService.isAuthorizationData(virtualOrgInfoVO.getViOrgUnit(), authorizationParam);
        if (flag) {
            // Milliseconds are dropped as in addVirtuaOrgCode, but here a ParseException
            // propagates to the caller.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date modifyDate = sdf.parse(sdf.format(new Date()));
            String modifyName = UserUtil.getCurrentUser().getStaffCode();
            virtualOrgInfoVO.setModifyDate(modifyDate);
            virtualOrgInfoVO.setModifyName(modifyName);
            // Sequence reordering always runs before the update, whereas the add path runs it only
            // for a non-zero sequence number.
            virtualOrgInfoDao.updateSeqNo(virtualOrgInfoVO);
            return virtualOrgInfoDao.modifyVirtuaOrgCode(virtualOrgInfoVO);
        }
        return 1;
    }

    /**
     * Passes the new sequence number for one org under its parent straight to the DAO, with no
     * authorization check.
     */
    public void modifyVirtuaOrgSeqNo(String orgCode, String porgCode, int SeqNo) {

        virtualOrgInfoDao.modifyVirtuaOrgSeqNo(orgCode, porgCode, SeqNo);
    }

    @SuppressWarnings("unchecked")
    public String modifyVirtuaOrgState(String[] orgCode, String state) {
        String code = null;
        StringBuffer tempCode = new StringBuffer();
        if (state.equals("U")) {
            for (int i = 0; i < orgCode.length; i++) {
                //判断虚拟组织下是否有用户
                List<StaffInfo> staffInfos = (List<StaffInfo>) this.findStaffInfoByCode(orgCode[i], new Pagination()).getRows();
                if (staffInfos != null && staffInfos.size() > 0) {
                    tempCode.append(new StringBuilder(String.valueOf(orgCode[i])).append(",").toString());
                }
            }
            // No org has staff, so all are disabled together and null is returned.
            if (tempCode.toString().equals("")) {
                virtualOrgInfoDao.modifyVirtuaOrgState(orgCode, state);
            } else {
                // Strips the trailing comma: if orgs A, B and C are passed and A and C have staff,
                // "A,C" is returned and nothing is changed.
                code = tempCode.toString().substring(0, tempCode.toString().length() - 1);
            }
        } else {
            // Any state other than "U" is applied without checking for staff.
            virtualOrgInfoDao.modifyVirtuaOrgState(orgCode, state);
        }
        return code;

    }

    /**
     * Writes one staff-to-org link per staff code; duplicates are not filtered and an empty array
     * writes nothing.
     */
    public void setUserToVirtualOrg(String[] staffCodes, String orgCode) {
        for (int i = 0; i < staffCodes.length; i++) {
            PermissionUserVirtual permissionUserVirtual = new PermissionUserVirtual();
            permissionUserVirtual.setStaffCode(staffCodes[i]);
            permissionUserVirtual.setOrgCode(orgCode);
            virtualOrgInfoDao.setUserToVirtualOrg(permissionUserVirtual);
        }
    }

    /**
     * Removes every staff link for the given org code.
     */
    public void delUserFromVirtualOrg(String orgCode) {
        virtualOrgInfoDao.delUserFromVirtualOrg(orgCode);

    }

    @SuppressWarnings("unchecked")
    public List<OrgVO> findUnitCode(AuthorizationParam authorizationParam) {
        String authparam = authorizationService.findAuthorizationCompleteHQL(authorizationParam);
        List<OrgVO> orgVOs = new ArrayList<OrgVO>();
        List<OrgInfo> orgInfos = virtualOrgInfoDao.findUnitCode(authparam);
        if (orgInfos != null && orgInfos.size() > 0) {
            for (OrgInfo orgInfo : orgInfos) {
                OrgVO orgVO = new OrgVO();
                orgVO.setOrgCode(orgInfo.getOrgCode());
                orgVO.setOrgName(orgInfo.getOrgName());
                orgVOs.add(orgVO);
            }
            return orgVOs;
        }

        return orgVOs;
    }

    @SuppressWarnings("unchecked")
    public PaginationVO findStaffInfoByCode(String orgCode, Pagination pagination) {
        //根据orgCode查询PermissionUserVirtual中的staffCode，再根据这些staffCode查询StaffInfo
        String hql = new StringBuilder("select o from StaffInfo o where o.staffCode in(select p.staffCode from PermissionUserVirtual p where p.orgCode='").append(escapeHql(orgCode)).append("')").toString();
        return virtualOrgInfoDao.listByPagination(hql, pagination);
    }

    /**
     * Returns the stored org copied into a VO, with the unit code left as a code, unlike the list
     * methods; there is no null check on the lookup result.
     */
    public VirtualOrgInfoVO findVirtualOrgInfoVOByCode(String orgCode) {
        VirtualOrgInfo virtualOrgInfo = virtualOrgInfoDao.findVirtualOrgInfoByOrgCode(orgCode);
        VirtualOrgInfoVO virtualOrgInfoVO = new VirtualOrgInfoVO();
        BeanUtils.copyProperties(virtualOrgInfo, virtualOrgInfoVO);
        return virtualOrgInfoVO;
    }

    @SuppressWarnings("unchecked")
    public PaginationVO findStaff(String orgCode, String staffName, String staffCode,
                                  Pagination pagination) {
        StringBuffer hql = new StringBuffer();
        // "1=1" lets every optional filter be appended uniformly with a leading " and".
        hql.append("select new com.briverex.model.vo.StaffVO(s.staffCode,s.staffName,s.sort,o.orgName)").append("from StaffInfo s ,OrgInfo o where 1=1 and  s.org = o.orgCode");
        if (staffName != null && !staffName.equals("")) {
            // The name match is a substring match, wrapped in % on both sides.
            hql.append(new StringBuilder(" and s.staffName like '%").append(escapeHql(staffName)).append("%'").toString());
        }

        if (staffCode != null && !staffCode.equals("")) {
            hql.append(new StringBuilder(" and s.staffCode ='").append(escapeHql(staffCode)).append("'").toString());
        }
        if (orgCode != null && !orgCode.equals("")) {
            hql.append(new StringBuilder(" and s.org = '").append(escapeHql(orgCode)).append("'").toString());
        }

        return virtualOrgInfoDao.listByPagination(hql.toString(), pagination);
    }

    // Doubles single quotes so the value stays inside its HQL string literal
    private static String escapeHql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The setters below inject the collaborators; each must be set before any service method runs,
     * since the methods use them without null checks.
     */
    public AuthorizationService getAuthorizationService() {
        return authorizationService;
    }

    public void setAuthorizationService(AuthorizationService authorizationService) {
        this.authorizationService = authorizationService;
    }

    public VirtualOrgInfoDao getVirtualOrgInfoDao() {
        return virtualOrgInfoDao;
    }

    public void setVirtualOrgInfoDao(VirtualOrgInfoDao virtualOrgInfoDao) {
        this.virtualOrgInfoDao = virtualOrgInfoDao;
    }

    public OrgInfoDao getOrgInfoDao() {
        return orgInfoDao;
    }

    public void setOrgInfoDao(OrgInfoDao orgInfoDao) {
        this.orgInfoDao = orgInfoDao;
    }


}
