/*
 * Deletes a user's common menu entries by menu code, or every row in the table, with bulk HQL
 * deletes on the current session.
 */
package com.briverex.dao.impl;

import com.briverex.dao.UserCommonMenuDao;
import com.briverex.model.pojo.UserCommonMenu;

import java.util.List;

import org.hibernate.Query;

public class UserCommonMenuDaoImpl extends BaseDaoImpl<UserCommonMenu>
		implements UserCommonMenuDao {

	/* (non-Javadoc)
	 * @see com.briverex.dao.UserCommonMenuDao#deleteByMenuCodes(java.util.List, java.lang.String)
	 */
	@Override
	public int deleteByMenuCodes(List<String> oList, String userName) {
		// Builds one labelled placeholder per code. With two codes the text ends in(?0, ?1, and
		// removing the character two from the end, the last comma, leaves in(?0, ?1 ).
		StringBuffer conditions = new StringBuffer("delete UserCommonMenu where userName = :userName and menuCode in(");
		for (int i = 0; i < oList.size(); i++) {
			conditions.append("?").append(i).append(", ");
		}
		int length = conditions.length();
		// drop the comma after the last placeholder
		conditions.deleteCharAt(length - 2);
		conditions.append(")");
		String hql = conditions.toString();
		Query query = this.getCurrentSession().createQuery(hql);
		for (int i = 0; i < oList.size(); i++) {
			// Labels are set by the string form of the index, so ?0 receives the first code; the
			// returned value is the number of rows deleted.
			query.setParameter(i + "", oList.get(i));
		}
		query.setParameter("userName", userName);
		return query.executeUpdate();
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.UserCommonMenuDao#clearTable()
	 */
	@Override
	public void clearTable() {
		// 1=1 matches every row, so the entries of all users are removed.
		String hql = "delete from UserCommonMenu where 1=1";
		Query query = this.getCurrentSession().createQuery(hql);
		query.executeUpdate();
	}
}
