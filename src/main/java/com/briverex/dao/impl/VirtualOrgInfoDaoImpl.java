/*
 * Provides Hibernate data access for virtual organisation units (VirtualOrgInfo), their types
 * (ViOrgType) and user-to-unit assignments (PermissionUserVirtual). Units are keyed by viOrgCode,
 * point to a parent through viPorgCode and are ordered among siblings by viSeqNo. vilevelCode is
 * treated as a prefix path: disableChildOrg selects descendants by prefix, and findMaxLevelByPCode
 * appends 0000 to a parent's code when it has no children. Add and modify return 0 on success or 2
 * when another unit of the same type under the same parent already has the name. updateSeqNo moves
 * siblings' sequence numbers up by one to free a position.
 */
package com.briverex.dao.impl;

import com.briverex.dao.VirtualOrgInfoDao;
import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.pojo.PermissionUserVirtual;
import com.briverex.model.pojo.ViOrgType;
import com.briverex.model.pojo.VirtualOrgInfo;
import com.briverex.model.vo.VirtualOrgInfoVO;
import com.briverex.util.UserUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

public class VirtualOrgInfoDaoImpl extends PaginationDaoImpl<VirtualOrgInfo> implements VirtualOrgInfoDao {

    /**
     * Returns units of the given type under parent pOrgCode whose viOrgUnit is in unitCode,
     * ordered by viSeqNo; an empty unitCode returns an empty list before any query, so no empty IN
     * list is built.
     */
    @Override
    public List<VirtualOrgInfo> findVirtualOrgCode(String orgType, String pOrgCode, List<Object> unitCode) {
        Object[] params = new Object[]{orgType,pOrgCode};
        if (unitCode.isEmpty()) {
            return new ArrayList<VirtualOrgInfo>();
        }
        // Each code is quoted and comma-joined, then the trailing comma is cut off: [A, B] gives
        // 'A','B'.
        StringBuffer str = new StringBuffer();
        for (Object obj : unitCode) {
            str.append("'" + obj + "',");
        }
        String code = str.toString().substring(0,str.toString().length()-1);
        StringBuffer hql = new StringBuffer();
        hql.append("select o from VirtualOrgInfo o left join o.viOrgType t where t.viOrgType.viOrgType=?0")
                .append(" and o.viPorgCode=?1")
                .append(new StringBuilder(" and o.viOrgUnit in(").append(code).append(")").toString())
                .append("order by o.viSeqNo");

        List<VirtualOrgInfo> virtualOrgInfos = find(hql.toString(),params);
        return virtualOrgInfos;
    }

    /**
     * Same as the three-argument overload without the parent filter, matching the type on
     * t.viOrgType and ordering by viSeqNo, then vilevelCode.
     */
    @Override
    public List<VirtualOrgInfo> findVirtualOrgCode(String orgType, List<Object> datalist) {
        Object[] params = new Object[]{orgType};
        StringBuffer hql = new StringBuffer();
        if (datalist.isEmpty()) {
            return new ArrayList<VirtualOrgInfo>();
        }
        StringBuffer str = new StringBuffer();
        for (Object obj : datalist) {
            str.append("'" + obj + "',");
        }
        String unitCode = str.toString().substring(0,str.toString().length()-1);
        hql.append("select o from VirtualOrgInfo o left join o.viOrgType t where  t.viOrgType=?0").
                append(new StringBuilder(" and o.viOrgUnit in(").append(unitCode).append(")").toString())
                .append(" order by o.viSeqNo,o.vilevelCode");
        List<VirtualOrgInfo> virtualOrgInfos = find(hql.toString(),params);
        return virtualOrgInfos;
    }

    /**
     * Returns 2 without saving when a unit with the same parent, trimmed name and type exists.
     * Otherwise the type's id is looked up by its code and set on a new ViOrgType holding only id
     * and code, so the association refers to the existing row by id; if no type matches,
     * typeList.get(0) throws.
     */
    @Override
    public int addVirtuaOrgCode(VirtualOrgInfoVO virtualOrgInfoVo) {
        String strQuery = new StringBuilder("from VirtualOrgInfo o where o.viPorgCode = ?0 ")
                .append("and o.viOrgName = ?1 ")
                .append(" and o.viOrgType.viOrgType = ?2").toString();
        List<?> list = this.findByHql(strQuery, new Object[]{virtualOrgInfoVo.getViPorgCode(),
                virtualOrgInfoVo.getViOrgName().trim(), virtualOrgInfoVo.getViOrgTpe()});
        if(list!=null && list.size()>0){
            return 2;
        }
        VirtualOrgInfo virtualOrgInfoPO = new VirtualOrgInfo();
        BeanUtils.copyProperties(virtualOrgInfoVo,virtualOrgInfoPO);
        ViOrgType viOrgType = new ViOrgType();
        StringBuffer hql = new StringBuffer();
        hql.append("select o.id from ViOrgType o where o.viOrgType=?0");
        List<Object> typeList = findByHql(hql.toString(),new Object[]{virtualOrgInfoVo.getViOrgTpe()});
        long typeid = Long.parseLong(typeList.get(0).toString());
        viOrgType.setId(typeid);
        viOrgType.setViOrgType(virtualOrgInfoVo.getViOrgTpe());
        virtualOrgInfoPO.setViOrgType(viOrgType);
        // These fields are set from the VO explicitly after the bean copy; treeState always starts
        // as open for a new unit.
        virtualOrgInfoPO.setViOrgCode(virtualOrgInfoVo.getViOrgCode());
        virtualOrgInfoPO.setViOrgName(virtualOrgInfoVo.getViOrgName());
        virtualOrgInfoPO.setVilevelCode(virtualOrgInfoVo.getVilevelCode());
        virtualOrgInfoPO.setViPorgCode(virtualOrgInfoVo.getViPorgCode());
        virtualOrgInfoPO.setViSeqNo(virtualOrgInfoVo.getViSeqNo());
        virtualOrgInfoPO.setState(virtualOrgInfoVo.getState());
        virtualOrgInfoPO.setViOrgUnit(virtualOrgInfoVo.getViOrgUnit());
        virtualOrgInfoPO.setCreateName(virtualOrgInfoVo.getCreateName());
        virtualOrgInfoPO.setCreateDate(virtualOrgInfoVo.getCreateDate());
        virtualOrgInfoPO.setTreeState("open");
        this.save(virtualOrgInfoPO);
        return 0;
    }

    /**
     * The duplicate check resolves this unit's parent and type from its stored row through
     * subqueries and looks for a different unit (viOrgCode != this one) with the same trimmed name
     * there; a match returns 2 and nothing is changed.
     */
    @Override
    public int modifyVirtuaOrgCode(VirtualOrgInfoVO virtualOrgInfoVO) {
        String strQuery = new StringBuilder("from VirtualOrgInfo o where o.viPorgCode = ( select v.viPorgCode from VirtualOrgInfo v where v.viOrgCode = ?0)")
                .append(" and o.viOrgName = ?1 and ")
                .append(" o.viOrgCode != ?2 and o.viOrgType.viOrgType = ")
                .append("( select vi.viOrgType.viOrgType from VirtualOrgInfo vi where vi.viOrgCode = ?3)")
                .toString();
        List<?> list = this.findByHql(strQuery, new Object[]{virtualOrgInfoVO.getViOrgCode(),
                virtualOrgInfoVO.getViOrgName().trim(), virtualOrgInfoVO.getViOrgCode(), virtualOrgInfoVO.getViOrgCode()});
        if(list!=null && list.size()>0){
            return 2;
        }
        // The stored row is copied into a fresh object and only sequence number, name, short name,
        // modifier, modify date and unit are then taken from the VO.
        VirtualOrgInfo orgInfo = new VirtualOrgInfo();
        StringBuffer hql = new StringBuffer();
        hql.append("select o from VirtualOrgInfo o where o.viOrgCode= ?0");
        List<Object> org = this.findByHql(hql.toString(),new Object[]{virtualOrgInfoVO.getViOrgCode()});
        BeanUtils.copyProperties(org.get(0), orgInfo);
        orgInfo.setViSeqNo(virtualOrgInfoVO.getViSeqNo());
        orgInfo.setViOrgName(virtualOrgInfoVO.getViOrgName());
        orgInfo.setViOrgShortName(virtualOrgInfoVO.getViOrgShortName());
        orgInfo.setModifyName(virtualOrgInfoVO.getModifyName());
        orgInfo.setModifyDate(virtualOrgInfoVO.getModifyDate());
        orgInfo.setViOrgUnit(virtualOrgInfoVO.getViOrgUnit());
        // The row loaded above is still attached to the session with the same identifier, and
        // Hibernate refuses to update a second instance of an attached entity, so the session is
        // cleared first; this detaches every entity in it.
        this.getCurrentSession().clear();
        this.update(orgInfo);
        return 0;
    }

    /**
     * Sets viSeqNo for the unit matching both its code and its parent code; the int is written
     * into the HQL text while the codes are bound.
     */
    @Override
    public void modifyVirtuaOrgSeqNo(String orgCode, String porgCode, int SeqNo) {
        String hql = new StringBuilder("update VirtualOrgInfo o set o.viSeqNo=").append(SeqNo)
                .append(" where o.viOrgCode=:orgCode")
                .append(" and o.viPorgCode=:porgCode")
                .toString();
        this.getCurrentSession().createQuery(hql).setParameter("orgCode", orgCode)
                .setParameter("porgCode", porgCode).executeUpdate();
    }

    /**
     * Stamps modify date, modifier and state on every unit whose code is in orgCode and saves
     * each; when state is U each unit's subtree is also set to U through disableChildOrg.
     */
    @Override
    public void modifyVirtuaOrgState(String[] orgCode, String state) {
        String hql = "select o from VirtualOrgInfo o where o.viOrgCode in (:code) ";
        Map<String,Object> map = new HashMap<>();
        map.put("code",orgCode);
        List<VirtualOrgInfo> list = (List<VirtualOrgInfo>) this.find(hql, map);
        if(list!=null && list.size()>0){
            // Formatting and parsing with a seconds pattern drops the milliseconds from the
            // current time; if parsing failed, the unrounded time would be kept.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate=new Date();
            String user = UserUtil.getCurrentUser().getUserName();
            try {
                curDate = sdf.parse(sdf.format(curDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            for(VirtualOrgInfo o1:list){
                o1.setModifyDate(curDate);
                o1.setModifyName(user);
                o1.setState(state);
                this.save(o1);
                if(state.equals("U")){
                    disableChildOrg(o1);
                }
            }
        }
    }

    /**
     * @Description 在某虚拟单位状态变更为不可用时，其对应的子单位也一并变更为不可用状态
     */
    private void disableChildOrg(VirtualOrgInfo o) {
     // Descendants are found by prefix: for level code 00010002 the pattern 00010002% matches that
     // unit and each unit whose code begins with it, so the unit itself is also saved again with
     // state U.
     String hql = new StringBuilder("select o from VirtualOrgInfo o where o.vilevelCode like '")
                .append(o.getVilevelCode()).append("%'").toString();
     List<VirtualOrgInfo> list = this.find(hql);
     if(list!=null && list.size()>0){
         SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         Date curDate=new Date();
         String user = UserUtil.getCurrentUser().getUserName();
         try {
             curDate = sdf.parse(sdf.format(curDate));
         } catch (ParseException e) {
             e.printStackTrace();
         }
         for(VirtualOrgInfo org:list){
             org.setModifyDate(curDate);
             org.setModifyName(user);
             org.setState("U");
             this.save(org);
         }
     }
    }

    /**
     * Returns the highest vilevelCode among children of pOrgCode of this type. With no children it
     * takes the parent's own level code plus 0000, e.g. 0001 becomes 00010000, and plain 0000 when
     * that is also missing. max compares strings, which follows numeric order only for codes of
     * equal length.
     */
    @Override
    public String findMaxLevelByPCode(String pOrgCode,String orgType) {
        StringBuffer sb = new StringBuffer();
        Object[] params = new Object[]{pOrgCode,orgType};
        String code = "";
        sb.append("select max(p.vilevelCode) as levelCode from VirtualOrgInfo p" ).
                append(" where p.viPorgCode = ?0 and p.viOrgType.viOrgType = ?1");
        List<Object> maxLeve = findByHql(sb.toString(),params);
        // An aggregate max with no matching rows yields one row holding null, hence the check on
        // the first element.
        if(maxLeve==null||maxLeve.size()<=0||maxLeve.get(0)==null){
            StringBuffer sb1 = new StringBuffer();
            // The fallback reuses the same params array, so pOrgCode is now matched against
            // viOrgCode, selecting the parent unit itself.
            sb1.append("select max(p.vilevelCode) from VirtualOrgInfo p")
                    .append(" where p.viOrgCode=?0").append(" and  p.viOrgType.viOrgType=?1");
            List<Object> levle = findByHql(sb1.toString(), params);
            if(levle != null && levle.size()>0){
                if(levle.get(0) != null){
                    code = (String) levle.get(0);
                    if(code!=null){
                        code = new StringBuilder(String.valueOf(code)).append("0000").toString();
                    }else{
                        code = "0000";
                    }
                }else
                    code = "0000";
            }else
                code = "0000";
        }else
            code = (String)maxLeve.get(0);

        return code;
    }

    /**
     * Among units of this type whose viOrgCode begins with the type code in its first four
     * characters, returns the largest remainder from position 5 on (HQL substring is 1-based);
     * with none, ten zeros. For ABCD0000000003 and ABCD0000000012 the result is 0000000012. The
     * type code is bound twice, as ?0 and ?1.
     */
    @Override
    public String findMaxOrgCode(String orgType) {
        StringBuffer sb = new StringBuffer();
        String code = "";
        sb.append("select max(substring(p.viOrgCode,5)) as orgCode from VirtualOrgInfo p" ).
                append(" where p.viOrgType.viOrgType = ?0 and substring(p.viOrgCode,1,4) = ?1");
        List<Object>maxNo = findByHql(sb.toString(),new Object[]{orgType,orgType});
        if(maxNo==null||maxNo.size()<=0||maxNo.get(0)==null){
            code = "0000000000";
        }else
            code = (String)maxNo.get(0);

        return code;
    }

    @Override
    public void setUserToVirtualOrg(PermissionUserVirtual permissionUserVirtual) {
        this.getCurrentSession().save(permissionUserVirtual);
    }

    /**
     * One bulk HQL delete of these staff codes' assignments to one unit; setParameterList expands
     * the array into the IN list.
     */
    @Override
    public void delUserFromVirtualOrg(String[] staffCode, String orgCode) {
        String hql = "delete PermissionUserVirtual o where o.orgCode=:orgCode and o.staffCode in(:staffCodes)";
        this.getCurrentSession().createQuery(hql).setParameter("orgCode", orgCode)
                .setParameterList("staffCodes", staffCode).executeUpdate();
    }

    /**
     * First unit with this code, or null when none exists.
     */
    @Override
    public VirtualOrgInfo findVirtualOrgInfoByOrgCode(String orgCode) {
        VirtualOrgInfo virtualOrgInfo = null;
        StringBuffer hql = new StringBuffer();
        hql.append("select o from VirtualOrgInfo o where o.viOrgCode=?0");
        List<VirtualOrgInfo> virtualOrgInfos = find(hql.toString(),orgCode);
        if(virtualOrgInfos != null && virtualOrgInfos.size() >0){
            virtualOrgInfo = virtualOrgInfos.get(0);
        }
        return virtualOrgInfo;
    }

    @Override
    public List<ViOrgType> findVirtualOrgType() {
        String hql = "from ViOrgType";
        List<ViOrgType> viOrgTypes = this.getCurrentSession().createQuery(hql).list();
        return viOrgTypes;
    }

    /**
     * Native SQL using table and column names rather than entity names; marks the unit's tree node
     * as closed.
     */
    @Override
    public void modifyOrgTreestateToClosed(String orgCode) {
        String hql = "update T_SY_VIRTUAL_ORG_INFO o set treestate='closed' where o.viorgcode=:orgCode";
        this.getCurrentSession().createSQLQuery(hql).setParameter("orgCode", orgCode).executeUpdate();
    }

    /**
     * The argument is placed verbatim inside the IN parentheses, so it must be a value list or
     * subquery; results are limited to level-1 orgs in state N.
     */
    @Override
    public List<OrgInfo> findUnitCode(String hql){
        String sql = new StringBuilder(" from OrgInfo o where o.orgCode in (").append(hql).append(") and o.orgLevel='")
                .append("1").append("' and o.state = '").append("N").append("'").toString();
        return this.getCurrentSession().createQuery(sql).list();
    }

    /**
     * Does nothing unless vo's viSeqNo is already taken under its parent; otherwise every sibling
     * at or above that number is moved up by one. When vo names an existing unit, an unchanged
     * position returns early, and a move to a smaller number only shifts siblings below the unit's
     * old position. Siblings at 1, 2, 3, 4 with the unit at 4 moving to 2: those at 2 and 3 become
     * 3 and 4, freeing 2.
     */
    @Override
    public void updateSeqNo(VirtualOrgInfoVO vo) {
        String hqlStr = new StringBuilder("from VirtualOrgInfo o where o.viPorgCode = ?0")
                .append(" and o.viSeqNo = ").append(vo.getViSeqNo())
                .toString();
        List<VirtualOrgInfo> list = this.find(hqlStr, vo.getViPorgCode());
        if(list!=null && list.size()>0){
            String hql = new StringBuilder("from VirtualOrgInfo o where o.viPorgCode = ?0")
                    .append(" and o.viSeqNo >= ").append(vo.getViSeqNo())
                    .toString();
            if(vo.getViOrgCode()!=null && !vo.getViOrgCode().trim().equals("")){
                String str = "from VirtualOrgInfo o where o.viOrgCode = ?0";
                List<VirtualOrgInfo> org = this.find(str, vo.getViOrgCode());
                if(org!=null && org.size()>0){
                    if(org.get(0).getViSeqNo() == vo.getViSeqNo()){
                        return ;
                    }else if(org.get(0).getViSeqNo()>vo.getViSeqNo()){
                        hql =new StringBuilder(String.valueOf(hql)).append(" and o.viSeqNo <")
                                .append(org.get(0).getViSeqNo()).toString();
                    }
                }
            }
            List<VirtualOrgInfo> orglist = this.find(hql, vo.getViPorgCode());
            if(orglist!=null && orglist.size()>0){
                for(int i=0;i<orglist.size();i++){
                    VirtualOrgInfo org = new VirtualOrgInfo();
                    org = orglist.get(i);
                    org.setViSeqNo(org.getViSeqNo()+1);
                    // The incremented numbers are written for these loaded entities when the
                    // session flushes.
                    this.getCurrentSession().update(org);
                }
            }
        }
    }

    /**
     * Removes every user assignment of the unit in one bulk delete.
     */
    @Override
    public void delUserFromVirtualOrg(String orgCode) {
        StringBuffer hql = new StringBuffer();
        hql.append("delete PermissionUserVirtual o")
                .append(" where o.orgCode=:orgCode");
        this.getCurrentSession().createQuery(hql.toString()).setParameter("orgCode", orgCode).executeUpdate();
    }
}
