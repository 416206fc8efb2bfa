/*
 * Data access for the organization tree stored as OrgInfo rows. Each row is linked to an OrgType
 * and placed by a parent code (pOrgCode), a prefix-based levelCode and a sibling order seqNo.
 * Lookups build HQL strings and run them through the inherited find and findByHql helpers, and
 * subtree queries match every row whose levelCode starts with an ancestor's levelCode. Permission
 * filters arrive either as bound lists or as HQL fragments spliced into an in clause. Writes go
 * through the current Hibernate session, and queries here treat state "N" as active while
 * modifyOrgState uses "U" to disable whole subtrees inside the caller's transaction.
 */
package com.briverex.dao.impl;

import com.briverex.AppConstant;
import com.briverex.dao.OrgInfoDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.BaseVO;
import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.pojo.OrgType;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.OrgVO;
import com.briverex.util.UserUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Inherits find, findByHql, save and getCurrentSession from BaseDaoImpl typed to OrgInfo; every
 * method here builds on those helpers.
 */
public class OrgInfoDaoImpl extends BaseDaoImpl<OrgInfo> implements OrgInfoDao{
	/**
	 * HQL语句查询OrgType表中得到相应的pOrgCode pOrgCode为ROOT时需要进行权限过滤
	 */

	@SuppressWarnings("unchecked")
	@Override
	public List<OrgInfo> findOrgCode(String orgType, String pOrgCode,List<?> authorityList) throws UnCheckedException {
		List<OrgInfo> orgInfos = new ArrayList<OrgInfo>();
		// With "ROOT" (surrounding spaces ignored) the parent code plays no part: rows come only
		// from authorityList bound to the in clause, so the result is the permitted organizations
		// of the type at any depth.
		if(pOrgCode !=null && pOrgCode.trim().equals("ROOT")){//当pOrgCode为ROOT时需要进行权限过滤
            StringBuffer hql = new StringBuffer();
            hql.append("select o from OrgInfo o left join o.orgType t where t.orgType = :type ")
                .append(" and o.orgCode in (:code) ")
                .append(" order by ")
                .append(" o.seqNo,o.levelCode");
            Map<String,Object> map = new HashMap<String, Object>(); //要传递的参数
            map.put("code", authorityList);
            map.put("type", orgType);
            orgInfos = (List<OrgInfo>) this.find(hql.toString(), map);
		}else{
			// Any other parent code lists the direct children of that parent with the given type,
			// ordered by seqNo then levelCode.
			StringBuffer hql = new StringBuffer();
            hql.append("select o from OrgInfo o left join o.orgType t where t.orgType = :type ")
                .append(" and o.pOrgCode = :pcode ");
            Map<String,Object> map = new HashMap<String, Object>(); //要传递的参数
            hql.append(" order by ")
               .append(" o.seqNo, o.levelCode");
            map.put("type", orgType);
            map.put("pcode", pOrgCode);
            orgInfos = (List<OrgInfo>) this.find(hql.toString(), map);
		}
		return orgInfos;
	}
	
	/**
	 * HQL语句查询OrgType表中得到相应的pOrgCode且给定的权限标识
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OrgInfo> findOrgCode(String orgType, String pOrgCode,String authorization,BaseVO baseVO) {
		List<OrgInfo> orgInfos = new ArrayList<OrgInfo>();
            StringBuffer hql = new StringBuffer();
            hql.append("select o from OrgInfo o left join o.orgType t where t.orgType = :type ")
                .append(" and o.pOrgCode = :pcode")
                .append(" and o.orgCode in("+authorization+")");
            // Sort fields and directions come as parallel comma-separated lists paired by
            // position, e.g. sort "seqNo,orgName" with order "asc,desc" yields " order by  o.seqNo
            // asc, o.orgName desc"; a non-empty sort needs a non-null getOrder(), since it is
            // split unconditionally.
            if(baseVO != null && baseVO.getSort() != null && !baseVO.getSort().equals("")){
            	String[] strS = baseVO.getSort().split(",");
            	String[] strO = baseVO.getOrder().split(",");
            	// When the two lists differ in length no order by clause is added at all, unlike
            	// the invalid-entry and no-sort cases, which both fall back to seqNo.
            	if(strS.length == strO.length && strS.length > 0){
            		String str = "";
            		boolean valid = true;
   	            	for(int i=0;i<strS.length;i++){
   	            		String sortField = strS[i].trim();
   	            		String sortOrder = strO[i].trim();
   	            		// A field must pass isPropertyPath and a direction must be empty, asc or
   	            		// desc in any letter case; the first bad pair abandons the whole requested
   	            		// sort.
   	            		if(!isPropertyPath(sortField) || !(sortOrder.isEmpty()
   	            				|| sortOrder.equalsIgnoreCase("asc") || sortOrder.equalsIgnoreCase("desc"))){
   	            			valid = false;
   	            			break;
   	            		}
   	            		str+=" o."+sortField+" "+sortOrder+",";
   	            	}
   	            	if(valid){
   	            		hql.append(" order by ");
   	            		// Drops the trailing comma the loop leaves after the last pair.
   	            		hql = hql.append(str.substring(0, str.length()-1));
   	            	}else{
   	            		hql.append(" order by o.seqNo ");
   	            	}
            	}
            }else{
            	hql.append(" order by o.seqNo ");
            }
            Map<String,Object> map = new HashMap<String, Object>(); //要传递的参数
            map.put("type", orgType);
            map.put("pcode", pOrgCode);
            orgInfos = (List<OrgInfo>) this.find(hql.toString(), map);
		return orgInfos;
	}
	
	/**
	 * Accepts a dot-separated path whose every segment is a non-empty Java identifier, e.g.
	 * "orgType.orgType" passes while "seqNo desc", "a..b" or "org." fail; the -1 split limit keeps
	 * trailing empty segments so a final dot is rejected.
	 */
	private static boolean isPropertyPath(String name){
		if(name == null || name.isEmpty()){
			return false;
		}
		for(String part : name.split("\\.", -1)){
			if(part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))){
				return false;
			}
			for(int i=1;i<part.length();i++){
				if(!Character.isJavaIdentifierPart(part.charAt(i))){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 查询权限范围内的单位
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OrgInfo> fintUnitOrg(String authorityHql) throws UnCheckedException {
		List<OrgInfo> orgInfos = new ArrayList<OrgInfo>();
	    StringBuffer hql = new StringBuffer();
        // Only organizations with orgLevel '1' are returned, restricted by authorityHql, which is
        // inserted as raw text into in(...).
        hql.append("select o from OrgInfo o  where o.orgLevel = '1' ");
        hql.append("  and o.orgCode in ("+authorityHql+")  order by o.orgLevel asc, o.seqNo asc");

        orgInfos = (List<OrgInfo>) this.find(hql.toString());
		return orgInfos;
	}

	/**
	 * 按照组织类型，用户权限，查找用户权限下的组织树
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OrgInfo> findOrgCode(String orgType,AuthorizationParam authorizationParam ,String authorization){
		List<OrgInfo> orgInfos = new ArrayList<OrgInfo>();
	    StringBuffer hql = new StringBuffer();
        // Unlike the other overloads there is no parent condition and no ordering, and
        // authorizationParam is never read.
        hql.append("select o from OrgInfo o left join o.orgType t where t.orgType = :type ")
            .append(" and o.orgCode in("+authorization+")");
        Map<String,Object> map = new HashMap<String, Object>(); //要传递的参数
        map.put("type", orgType);
        orgInfos = (List<OrgInfo>) this.find(hql.toString(), map);
		return orgInfos;
	}

	/**
	 * 查找单位下的所有部门
	 */
	@Override
	public List<OrgInfo> findOrgOfUnit(String orgType,String unitCode) {
		List<OrgInfo> list=new ArrayList<OrgInfo>();
		StringBuffer sb=new StringBuffer();
		// The unit's own levelCode is used as a like prefix, so the unit itself and every
		// descendant in state "N" match.
		sb.append("select o from OrgInfo o left join o.orgType t where t.orgType = ?0 and o.state = ?1")
		  .append(" and o.levelCode like (select oi.levelCode from OrgInfo oi where oi.orgCode = ?2)||'%'");
		Map<String,Object> map=new HashMap<String,Object>();
		// Numbered parameters ?0 to ?2 are supplied under the string keys "0" to "2".
		map.put("0", orgType);
		map.put("1", "N");
		map.put("2", unitCode);
		list=(List<OrgInfo>)this.find(sb.toString(), map);
		return list;
	}

	@Override
	public List<OrgInfo> findOrgByLevel(String orgType, String orgCode,
			String unitCode) {
		List<OrgInfo> list=new ArrayList<OrgInfo>();
		StringBuffer sb=new StringBuffer();
		// Same prefix search as findOrgOfUnit narrowed to rows whose direct parent is orgCode,
		// giving the active children of orgCode that lie inside unitCode's subtree.
		sb.append("select o from OrgInfo o left join o.orgType t where t.orgType = ?0 and o.state = ?1")
		  .append(" and o.pOrgCode = ?2 and o.levelCode like (select oi.levelCode from OrgInfo oi where oi.orgCode = ?3)||'%'");
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("0", orgType);
		map.put("1", "N");
		map.put("2", orgCode);
		map.put("3", unitCode);
		list=(List<OrgInfo>)this.find(sb.toString(), map);
		return list;
	}

	/**
	 * HQL语句来查询所有的OrgType
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OrgType> findOrgType() throws UnCheckedException {
		// Loads every OrgType row, unordered.
		String hql = "from OrgType";
		List<OrgType> list = new ArrayList<OrgType>();
		list = this.getCurrentSession().createQuery(hql).list();
		return list;
	}

	/**
	 * HQL语句添加机构
	 */
	@SuppressWarnings("unchecked")
	@Override
	public int addOrgCode(OrgVO orgVO) {
		// Returns 2 when the trimmed name already exists under the same parent; 0 means the row
		// was saved.
		String strQuery = "from OrgInfo o where o.pOrgCode = ?0 " +
		"and o.orgName = ?1 ";
		List<?> list = findByHql(strQuery, new Object[]{orgVO.getPorgCode(), orgVO.getOrgName().trim()});
		if (list != null && list.size() > 0) {
			return 2;
		}
		
		OrgInfo orgInfo = new OrgInfo();
		BeanUtils.copyProperties(orgVO, orgInfo);
		OrgType orgType = new OrgType();
	    StringBuffer hql = new StringBuffer();		 
	    hql.append("select o.id from OrgType o where o.orgType= ?0"); 
		// Resolves the id of the named OrgType so the new row references the existing type; an
		// unknown type leaves the list empty and get(0) throws IndexOutOfBoundsException.
		List <Object> typeList=findByHql(hql.toString(), new Object[]{orgVO.getOrgType()});
		long typeid = Long.parseLong(typeList.get(0).toString());
		orgType.setId(typeid);
		orgType.setOrgtype(orgVO.getOrgType());
		orgInfo.setOrgType(orgType);
		orgInfo.setOrgCode(orgVO.getOrgCode());
		orgInfo.setOrgName(orgVO.getOrgName());
		orgInfo.setLevelCode(orgVO.getLevelCode());
		orgInfo.setPorgCode(orgVO.getPorgCode());
		// A seqNo of 0 asks for the next position: the largest sibling seqNo plus one, e.g.
		// siblings at 1 to 4 give 5, or 1 when the parent has no children and max returns null.
		if(orgVO.getSeqNo()==0){
			String str = "select max(o.seqNo) as seqNo from OrgInfo o where o.pOrgCode = :pcode";
			List<Object> maxSeqNo = this.getCurrentSession().createQuery(str).setParameter("pcode", orgVO.getPorgCode()).list();
			if(maxSeqNo !=null && maxSeqNo.size()>0){
				Integer seqNoStr = (Integer)maxSeqNo.get(0);
				if(seqNoStr != null && !seqNoStr.equals("")){					
					orgInfo.setSeqNo(seqNoStr+1);
				} else {
					orgInfo.setSeqNo(1);
				}
			}
		}else{
		    orgInfo.setSeqNo(orgVO.getSeqNo());
		}
		orgInfo.setState(orgVO.getState());
		orgInfo.setOrgLevel(orgVO.getOrgLevel());
		orgInfo.setCreator(orgVO.getCreator());
		orgInfo.setCreateDate(orgVO.getCreatedDate());
		orgInfo.setTreeState("open");
		// Clearing detaches everything the earlier queries loaded and drops unflushed changes, so
		// save works on a session holding only the new row and its hand-built OrgType.
		getCurrentSession().clear();
		save(orgInfo);		
		return 0;
	}

	/**
	 * 添加id后，修改相应的seq_no值
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void updateOrgSeqNo(OrgVO vo) {
	    // Positions are shifted only when a sibling already holds the requested seqNo; otherwise
	    // nothing changes.
	    String hqlStr = "from OrgInfo o where o.pOrgCode = ?0"
			+" and o.seqNo = "+vo.getSeqNo();
	    List<OrgInfo> list = this.find(hqlStr, vo.getPorgCode());
	    if(list != null && list.size()>0){
	    	String hql = "from OrgInfo o where o.pOrgCode = ?0"
				+" and o.seqNo >= "+vo.getSeqNo();
	    	// For an existing org, keeping its seqNo returns at once, and moving up from a larger
	    	// seqNo limits the shift to the gap, e.g. moving from 5 to 3 bumps siblings at 3 and 4
	    	// to 4 and 5; moving down, or a new org, shifts every sibling at or above the target.
	    	if(vo.getOrgCode() != null && !vo.getOrgCode().trim().equals("")){
	    		String str = "from OrgInfo o where o.orgCode = ?0";
				List<OrgInfo> org = this.find(str, vo.getOrgCode());
				if(org != null && org.size() > 0){
					if(org.get(0).getSeqNo() == vo.getSeqNo()){
						return ;
					}else if(org.get(0).getSeqNo()> vo.getSeqNo()){
						hql += " and o.seqNo <"+org.get(0).getSeqNo();
					}
				}
	    	}
	    	List<OrgInfo> orgList = this.find(hql, vo.getPorgCode());
	    	if(orgList != null && orgList.size() > 0){
	    		for (int i = 0; i < orgList.size(); i++) {
	    			OrgInfo org = new OrgInfo();
	    			org = orgList.get(i);
	    			org.setSeqNo(org.getSeqNo()+1);
	    			// Each sibling in range is incremented by one and written through session
	    			// update.
	    			this.getCurrentSession().update(org);
				}
	    	}
	    }
	}

	@SuppressWarnings("unchecked")
	@Override
	public int modifyOrgCode(OrgVO orgVO) throws  UnCheckedException {
		// The duplicate check excludes the org being edited, so keeping its own name is allowed;
		// returns 2 on a clash and 0 after the update.
		String strQuery = "from OrgInfo o where o.pOrgCode = ?0 " +
		"and o.orgName = ?1 and o.orgCode != ?2";
		List<?> list = findByHql(strQuery, new Object[]{orgVO.getPorgCode(), orgVO.getOrgName().trim(), orgVO.getOrgCode()});
		if (list != null && list.size() > 0) {
			return 2;
		}
		
		OrgInfo orgInfo = new OrgInfo();
	    StringBuffer hql = new StringBuffer();		 
	    hql.append("select o from OrgInfo o where o.orgCode= ?0"); 
		List <Object> org=findByHql(hql.toString(), new Object[]{orgVO.getOrgCode()});
		// Starts from a copy of the stored row so fields not taken from orgVO keep their persisted
		// values; the code must exist or get(0) throws.
		BeanUtils.copyProperties(org.get(0), orgInfo);
		// Same auto-numbering as addOrgCode; the max includes the edited org's own current seqNo,
		// so an only child at 1 moves to 2.
		if(orgVO.getSeqNo()==0){
			String str = "select max(o.seqNo) as seqNo from OrgInfo o where o.pOrgCode = :pcode";
			List<Object> maxSeqNo = this.getCurrentSession().createQuery(str).setParameter("pcode", orgVO.getPorgCode()).list();
			if(maxSeqNo !=null && maxSeqNo.size()>0){
				Integer seqNoStr = (Integer)maxSeqNo.get(0);
				if(seqNoStr != null && !seqNoStr.equals("")){					
					orgInfo.setSeqNo(seqNoStr+1);
				} else {
					orgInfo.setSeqNo(1);
				}
			}
		}else{
		    orgInfo.setSeqNo(orgVO.getSeqNo());
		}
		orgInfo.setOrgName(orgVO.getOrgName());
		orgInfo.setOrgShortName(orgVO.getOrgShortName());
		orgInfo.setOrgLevel(orgVO.getOrgLevel());
		orgInfo.setModifier(orgVO.getModifier());
		orgInfo.setModifierDate(orgVO.getModifierDate());
		// Clearing detaches the loaded original, so updating the separate copy with the same id
		// does not clash with it in the session.
		this.getCurrentSession().clear();
		this.getCurrentSession().update(orgInfo);
		return 0;
	}

	@Override
	public void deleteOrgCode(String[] orgCodes) {
			// Each code is deleted by a native SQL statement against T_SY_ORG_INFO; descendants
			// are not touched here and an empty array does nothing.
			int num = orgCodes.length;
			if (num > 0) {
				for (int i = 0; i < num; i++) {
					String delSql = "delete from T_SY_ORG_INFO o where o.orgcode = :code";
					this.getCurrentSession().createSQLQuery(delSql).setParameter("code", orgCodes[i]).executeUpdate();
				}
			}
	}
	@SuppressWarnings("unchecked")
	@Override
	public boolean modifyOrgState(String[] orgCode, String state) throws UnCheckedException {
			// The whole array is bound to the in clause, so codes without a row are simply absent
			// from the loop.
			String hql = "select o from OrgInfo o where o.orgCode in (:code) ";
			Map<String,Object> map = new HashMap<String, Object>(); //要传递的参数
			map.put("code", orgCode);
			List<OrgInfo> list = (List<OrgInfo>)this.find(hql, map);
			if(list != null && list.size()>0){
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
				Date curDate = new Date();
				String user=UserUtil.getCurrentUser().getUserName();
				try {
					// Formatting and reparsing truncates the time to whole seconds; a
					// ParseException is only printed and the untruncated time is kept.
					curDate = sdf.parse(sdf.format(curDate));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				for(OrgInfo o : list){
					// 禁用时，机构及其下级机构中存在非禁用人员则不允许禁用
					if(state.equals("U")){
						// Disabling is refused if any staff with the normal status belongs to an
						// org whose levelCode starts with this org's levelCode, i.e. anywhere in
						// its subtree.
						String str = "from StaffInfo s where s.org in" +
						" (select o.orgCode from OrgInfo o where o.levelCode like '"+
						o.getLevelCode()+"%') and "
						+" s.status = '"+AppConstant.DATA_NORMAL_STATUS+"' ";
						List<?> staffList = findByHql(str);
						// Marking the transaction rollback-only before returning false undoes orgs
						// already disabled for earlier codes in this loop; outside a Spring
						// transaction currentTransactionStatus throws instead.
						if (staffList != null && staffList.size() > 0) {
							// 已停用的前面机构随事务一并回滚
							TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
							return false;
						}else{
							disableChildOrg(o);
						}
					}else{
						// Any other state is applied to this org alone, leaving its descendants
						// unchanged.
						o.setModifierDate(curDate);
						o.setModifier(user);
						o.setState(state);
						this.save(o);
					}
					
				}
			}
				
		return true;
	}
	/**
	 * Sets state "U", the current user and a second-precision time on every org whose levelCode
	 * starts with the given org's levelCode, which includes the org itself.
	 */
	private void disableChildOrg(OrgInfo org){
		String hql = "select o from OrgInfo o where o.levelCode like '"+org.getLevelCode()+"%'" ;
		List<OrgInfo> list = this.find(hql);
		if(list != null && list.size()>0){
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
			Date curDate = new Date();
			String user=UserUtil.getCurrentUser().getUserName();
			try {
				curDate = sdf.parse(sdf.format(curDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			for(OrgInfo o : list){
				o.setModifierDate(curDate);
				o.setModifier(user);
				o.setState("U");
				this.save(o);
			}
		}
	}
	@Override
	public void modifyOrgTreestateToClosed(String orgCode) {
		// Native SQL update of the treestate column, which addOrgCode initially sets to "open".
		String hql="update T_SY_ORG_INFO o set treestate='closed' where o.orgcode = :code";
		this.getCurrentSession().createSQLQuery(hql).setParameter("code", orgCode).executeUpdate();
	}

	@SuppressWarnings("unchecked")
	@Override
	public String findMaxLevelByPCode(String pOrgCode, String orgType) {
		StringBuffer sb=new StringBuffer();
		String code="";
		// Returns the largest levelCode among the parent's children of this type; for a childless
		// parent, its own levelCode plus "0000", e.g. "0001" becomes "00010000", and plain "0000"
		// when the parent is not found.
		sb.append("select max(p.levelCode) as levelCode from OrgInfo p")
		.append(" where p.pOrgCode = ?0 and p.orgType.orgType = ?1");
		List<Object> maxLeve=findByHql(sb.toString(), new Object[]{pOrgCode,orgType});
		if(maxLeve!=null&&maxLeve.size()>0&&maxLeve.get(0)!=null){
			code=(String)maxLeve.get(0);
		}else{
            StringBuffer sb1=new StringBuffer();
		    sb1.append("select max(p.levelCode) from OrgInfo p")
		    .append(" where p.orgCode = ?0 and p.orgType.orgType = ?1");
		    List<Object> levle=findByHql(sb1.toString(), new Object[]{pOrgCode,orgType});
		    if(levle!=null&&levle.size()>0&&levle.get(0)!=null){
		    	code=(String)levle.get(0);
			    if(code!=null){
				    code+="0000";
			    }else{
				    code="0000";
			    }
		    }else{
			    code="0000";
		    }
		}
		return code;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public String findMaxOrgCode(String orgType) {
		StringBuffer sb=new StringBuffer();
		String code="";
		// orgType is bound to both parameters, so only codes whose first four characters equal the
		// type value count; the largest remainder from the fifth character on is returned as a
		// string, or ten zeros when none exist.
		sb.append("select max(substring(p.orgCode,5)) as orgCode from OrgInfo p")
		.append(" where p.orgType.orgType = ?0 and substring(p.orgCode,1,4) = ?1");
		List<Object> maxNo=findByHql(sb.toString(), new Object[]{orgType ,orgType});
		if(maxNo!=null&&maxNo.size()>0&&maxNo.get(0)!=null){
			code=(String)maxNo.get(0);
		}else{
			code="0000000000";
		}
		return code;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String findOrgNameByCode(String orgCode) {
		// First match's name, or null when the code is unknown.
		String hql="select orgName from OrgInfo where orgCode = ?0";
		List<Object> list=findByHql(hql, new Object[]{orgCode});
		if(list!=null&&list.size()>0&&list.get(0)!=null){
			return list.get(0).toString();
		}
		return null;
	}
	@SuppressWarnings("unchecked")
	@Override
	public String findOrgCodeByName(String orgName) {
		// Names are not constrained to be unique here; with several matches the first row returned
		// wins.
		String hql="select orgCode from OrgInfo where orgName = ?0";
		List<Object> list=findByHql(hql, new Object[]{orgName});
		if(list!=null&&list.size()>0&&list.get(0)!=null){
			return list.get(0).toString();
		}
		return null;
	}

	@Override
	public String findPreOrgCode(String orgCode) throws UnCheckedException {
		StringBuffer hql = new StringBuffer("select o.pOrgCode from OrgInfo o where o.orgCode = ?0");
		List<Object> list = findByHql(hql.toString(), new Object[]{orgCode});
		// Null when no org has this code.
		return list.isEmpty() ? null : (String)list.get(0);
	}
	/**
	 * 根据人员编码查询人员所属单位,没有找到返回null
	 */
	@Override
	public String findUnitByStaffCode(String staffCode) {
		String ret = null;
		String hql = "select v.unitCode from ViewStaffInfo v where v.staffCode = ?0";
		Object[] obj = new Object[]{staffCode};
		List<Object> list = findByHql(hql,obj);
		if(list!=null && !list.isEmpty()){
			Object ob = list.get(0);
			// A non-String unitCode value is treated as not found.
			if(ob instanceof String)
				ret = ob.toString();
		}
		return ret;
	}

	@Override
	public String findOrgLevelByCode(String orgCode) {
		// Returns the levelProperty column as text, not levelCode.
		String hql="select levelProperty from OrgInfo where orgCode = ?0";
		@SuppressWarnings("unchecked")
		List<Object> list=findByHql(hql, new Object[]{orgCode});
		if(list!=null&&list.size()>0&&list.get(0)!=null){
			return list.get(0).toString();
		}
		return null;
	}

	@Override
	public OrgInfo findOrgInfoByCode(String code) throws UnCheckedException {
		String hql = "select o from OrgInfo o where o.orgCode = ?0 ";
		List<OrgInfo> list = (List<OrgInfo>)  this.find(hql, code);
		if (list != null && list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	@Override
	public List<OrgVO> findOrgInfoByPcode(String pcode) throws UnCheckedException {
		// Projects straight into OrgVO through its twelve-argument constructor, listing only
		// active ("N") children; an empty result gives null rather than an empty list.
		String hql=  "select new com.briverex.model.vo.OrgVO(o.id, o.orgCode, o.orgName, o.orgShortName," +
				"t.orgType, o.pOrgCode, o.levelCode, o.seqNo,o.orgLevel, o.state, o.levelProperty,o.treeState) " +
				"from OrgInfo o left join o.orgType t where o.pOrgCode = :pcode " +
				" and o.state = 'N' "+
				"  order by o.seqNo,o.levelCode ";
		Map<String,String> map=new HashMap<String,String>();
		map.put("pcode", pcode);
		List<OrgVO> list = (List<OrgVO>)  this.find(hql,map);
		if (list != null && list.size()>0){
			return list;
		}
		return null;
	}
	@Override
	public OrgInfo findPcodeByCode(String code) throws UnCheckedException {
		// The subquery resolves the parent code, so the result is the parent org entity, or null
		// for a top-level or unknown code.
		String hql = "select o from OrgInfo o where o.orgCode = (select t.pOrgCode from OrgInfo t where t.orgCode = ?0)";
		List<OrgInfo> list = (List<OrgInfo>)  this.find(hql, code);
		if (list != null && list.size()>0){
			return list.get(0);
		}
		return null;
	}
	/**
	 * 根据部门代码查询所属单位代码
	 */
	@Override
	public String findOrgByDept(String deptcode) throws UnCheckedException {
		// Reads ViewOrgUnit to turn a department code into its unit code; null when the view has
		// no row for it.
		String hql = "select o.unitCode from ViewOrgUnit o where o.orgCode = ?0";
		List<Object> list = this.findByHql(hql, new Object[]{deptcode});
		if (list != null && list.size()>0){
			return (String)list.get(0);
		}
		return null;
	}

}
