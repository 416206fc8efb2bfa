/*
 * Persists and queries extended staff records by staff code through the inherited base DAO.
 * Lookups and saves use inherited helpers, while deletion issues one bulk HQL delete per code on
 * the current session.
 */
package com.briverex.dao.impl;

import com.briverex.dao.StaffExtDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.user.StaffInfoExt;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: StaffExtDaoImpl</p>
 * <p>Description:人员信息扩展表Dao接口实现</p>
 */
public class StaffExtDaoImpl extends BaseDaoImpl<StaffInfoExt>
        implements StaffExtDao {
    @SuppressWarnings("unchecked")
	@Override
	public List<StaffInfoExt> findStaffInfo(String staffCode) throws UnCheckedException {
        // The empty list is replaced by whatever the inherited find returns, with staffCode bound
        // to the positional label ?0.
        List<StaffInfoExt> list = new ArrayList<StaffInfoExt>();
        StringBuffer hql = new StringBuffer();
        hql.append(" select e from StaffInfoExt e where staffCode=?0");
        list=this.find(hql.toString(), staffCode);
        return list;
    }
    
	/* (non-Javadoc)
	 * @see com.briverex.dao.StaffExtDao#deleteStaffExt(java.lang.String[])
	 */
	@Override
	public boolean deleteStaffExt(String staffCodes[]) throws UnCheckedException {
		int i=0;
		boolean flag=false;
		for(String staffCode:staffCodes){
			// Each code gets its own delete, so every extension row with that code is removed; i
			// counts finished loop passes, so the flag is true whenever no delete throws.
			String hql = "delete StaffInfoExt s where s.staffCode=:staffCode";
			this.getCurrentSession().createQuery(hql).setParameter("staffCode", staffCode).executeUpdate();
			i++;
		}
		if(i==staffCodes.length){
			flag=true;
		}
		return flag;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.StaffExtDao#saveOrUpdStaffInfo(com.briverex.model.pojo.user.StaffInfoExt, java.lang.String)
	 */
	@Override
	public void saveOrUpdStaffInfo(StaffInfoExt staffExt, String type)
			throws UnCheckedException {
		// Any type other than ADD or UPD is ignored without error; type must not be null.
		if (type.equals("ADD")) {
			this.save(staffExt);
		} else if (type.equals("UPD")) {
			this.update(staffExt);
		}
		
	}
}
