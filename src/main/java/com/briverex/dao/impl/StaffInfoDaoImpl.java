/*
 * Reads and writes staff records, mostly by building HQL text plus a map of named or labelled
 * parameters and passing them to the inherited listByPagination helper or the current session.
 * Staff are soft deleted by setting status to D, and most list queries exclude that status.
 * Callers pass an authorization fragment that is placed verbatim inside an in-list on the
 * organization code, so it must already be valid query text. Two raw paths also exist: a native
 * SQL query mapped to StaffInfo in a session of its own, and plain JDBC returning untyped rows.
 */
package com.briverex.dao.impl;

import com.briverex.dao.StaffInfoDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.user.StaffInfo;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.StaffVO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate4.SessionFactoryUtils;

/**
 * <p>Title: StaffInfoDaoImpl </p>
 * <p>Description:人员信息表Dao接口实现</p>
 */
public class StaffInfoDaoImpl extends PaginationDaoImpl<StaffInfo>
        implements StaffInfoDao {
	
	/**
	 * 日志对象
	 */
	Log log=LogFactory.getLog(this.getClass());
	
	/**
	 * SQL查询
	 */
	@Override
	public List<StaffInfo> findBySql(String sql, Object... objects) {
		// Opens a fresh session rather than the current one, so the finally block must close it;
		// addEntity maps each result row onto a StaffInfo entity.
		Session session = null;
		List<StaffInfo> returnList = new ArrayList<StaffInfo>();
		try {
			session = this.getSessionFactory().openSession();
			SQLQuery query = session.createSQLQuery(sql);
			if(objects.length != 0) {
				for (int i = 0; i < objects.length; i++) {
					// Parameters are bound by zero-based position in argument order, so the
					// varargs must line up with the placeholders in sql.
					query.setParameter(i, objects[i]);
				}
			}
			query.addEntity(StaffInfo.class);
			returnList = query.list();
		} catch (Exception e) {
			e.printStackTrace();
			log.error("数据库查询错误", e);
			// Logged and then rethrown unchanged; the return after the finally block runs only on
			// success.
			throw e;
		} finally {
			if(session != null) {
				session.close();
			}
		}
		return returnList;
	}

	@SuppressWarnings("unused")
	@Override
	public List<Object> excuteSql(String sql) {
		List<Object> returnList = new ArrayList<Object>();
		ResultSet rs = null;
		Statement st = null;
		java.sql.Connection conn = null;
		// Borrows a JDBC connection from the data source behind the session factory, outside any
		// Hibernate session, so it has to be closed here.
		DataSource dataSource = SessionFactoryUtils.getDataSource(this.getSessionFactory());
		try {
			conn = dataSource.getConnection();
			st = conn.createStatement();
			rs = st.executeQuery(sql);
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnNum = rsmd.getColumnCount();
			while(rs.next()) {
				// Each row becomes an Object array sized to the column count; JDBC columns are
				// one-based, hence i+1, so a three-column result gives arrays of length 3 added in
				// result order.
				Object[] row = new Object[columnNum];
				for (int i = 0; i < row.length; i++) {
					row[i] = rs.getObject(i+1);
				}
				returnList.add(row);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("数据库查询错误", e);
			throw new RuntimeException(e);
		} finally {
			try {
				// Closed in reverse order of opening; a failure while closing is only logged, so
				// the rows already read are still returned.
				if(rs != null)
					rs.close();
				if(st != null)
					st.close();
				if(conn != null)
					conn.close();
			} catch(Exception e) {
				log.error("数据库关闭错误", e.getCause());
			}
		}
		return returnList;
	}
	
	/*
     * (non-Javadoc)
     * @see
     * com.briverex.dao.StaffInfoDao#findStaffInfo(java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, int)
     */
    @SuppressWarnings("unchecked")
	@Override
	public PaginationVO findStaffInfo(String orgCode, String staffName, String staffCode, String auth, int rows, int page)
    		throws UnCheckedException {
    	StringBuffer hql = new StringBuffer();
    	Map<String, Object> params = new HashMap<String, Object>();
    	// auth is concatenated as it is, for example 'O1','O2', while every user-supplied value
    	// below goes through a named parameter.
    	hql.append(" select s from StaffInfo s where s.status<> 'D' and s.org in ( "+ auth +" )");
        if (staffName != null && !"".equals(staffName)) {
            hql.append(" and s.staffName like :staffName");
            // Wrapped in percent signs for a contains match, so Li matches any name with Li
            // anywhere in it.
            params.put("staffName", "%" + staffName + "%");
        }
        if (orgCode != null && !"".equals(orgCode)) {
            hql.append(" and s.org in (");
            // Each comma-separated org code becomes its own parameter org0, org1 and so on, and
            // this filter is ANDed with the auth list.
            appendCodes(hql, params, "org", orgCode);
            hql.append(")");
        }
        // a value containing quotes is an already quoted list of codes
        if (staffCode != null && !staffCode.contains("'")) {
            // This inner null check repeats the outer one; an empty code adds no filter.
            if (staffCode != null && !"".equals(staffCode)) {
                hql.append(" and s.staffCode = :staffCode");
                params.put("staffCode", staffCode);
            }
        } else {
            // Also reached for null, where the emptiness check skips the filter. For 'A01','B''2'
            // appendCodes binds sc0=A01 and sc1=B'2.
            if (staffCode != null && !"".equals(staffCode)) {
                hql.append(" and s.staffCode in(");
                appendCodes(hql, params, "sc", staffCode);
                hql.append(")");
            }
        }
    	Pagination pagina = new Pagination();
        pagina.setCurrentPage(page);
        pagina.setPageSize(rows);
        PaginationVO paginationVO = new PaginationVO();
        // The HQL and parameter map are run by the inherited helper, which returns the view object
        // for the requested page and page size.
        paginationVO = this.listByPagination(hql.toString(), params, pagina);
        return paginationVO;
    }

    private static void appendCodes(StringBuffer hql, Map<String, Object> params, String prefix, String codes) {
        // Splits on every comma, trims each piece and, when a piece is wrapped in single quotes,
        // strips them and turns each doubled quote into one. Placeholders are named prefix plus
        // index, so different prefixes keep org and staff-code entries from overwriting each other
        // in the shared map. Example: O1, O2 with prefix org appends :org0, :org1 and maps
        // org0=O1, org1=O2.
        String[] parts = codes.split(",");
        for (int i = 0; i < parts.length; i++) {
            String code = parts[i].trim();
            if (code.length() >= 2 && code.startsWith("'") && code.endsWith("'")) {
                code = code.substring(1, code.length() - 1).replace("''", "'");
            }
            if (i > 0) {
                hql.append(", ");
            }
            hql.append(":").append(prefix).append(i);
            params.put(prefix + i, code);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.briverex.dao.StaffInfoDao#findStaffInfo(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @SuppressWarnings("unchecked")
	@Override
	public List<StaffInfo> findStaffInfo(String orgCode, String staffName, String staffCode, String auth)
    		throws UnCheckedException {
    	StringBuffer hql = new StringBuffer();
    	Map<String, Object> params = new HashMap<String, Object>();
    	// Same filters as the paged variant above, but the whole result is fetched as one list on
    	// the current session.
    	hql.append(" select s from StaffInfo s where s.status<> 'D' and s.org in ( "+ auth +" )");
        if (staffName != null && !"".equals(staffName)) {
            hql.append(" and s.staffName like :staffName");
            params.put("staffName", "%" + staffName + "%");
        }
        if (orgCode != null && !"".equals(orgCode)) {
            hql.append(" and s.org in (");
            appendCodes(hql, params, "org", orgCode);
            hql.append(")");
        }
        // a value containing quotes is an already quoted list of codes
        if (staffCode != null && !staffCode.contains("'")) {
            if (staffCode != null && !"".equals(staffCode)) {
                hql.append(" and s.staffCode = :staffCode");
                params.put("staffCode", staffCode);
            }
        } else {
            if (staffCode != null && !"".equals(staffCode)) {
                hql.append(" and s.staffCode in(");
                appendCodes(hql, params, "sc", staffCode);
                hql.append(")");
            }
        }
        List<StaffInfo> list = new ArrayList<StaffInfo>();
        Query query = this.getCurrentSession().createQuery(hql.toString());
        // Every map entry is bound by name, so each key must match a placeholder appended above
        // and each placeholder needs an entry.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        list=query.list();
        return list;
    }
    
    /*
     * (non-Javadoc)
     * @see com.briverex.dao.StaffInfoDao#updateStaffInfo(java.lang.String[])
     */
    @Override
    public boolean updateStaffInfo(String[] staffCodes) throws UnCheckedException {
        int i=0;
		boolean flag=false;
		for(String staffCode:staffCodes){
			// Soft delete: rows stay in the table with status D, which the finders here filter
			// out; a code with no row updates nothing and still counts.
			String hql = "update StaffInfo s set s.status ='D'" + "where s.staffCode=:staffCode";
			this.getCurrentSession().createQuery(hql).setParameter("staffCode", staffCode).executeUpdate();
			i++;
		}
		// i equals the array length whenever the loop finishes, so true is returned unless an
		// update throws.
		if(i==staffCodes.length){
			flag=true;
		}
		return flag;
    }

	/* (non-Javadoc)
	 * @see com.briverex.dao.StaffInfoDao#saveOrUpdStaffInfo(com.briverex.model.pojo.user.StaffInfo, java.lang.String)
	 */
	@Override
	public void saveOrUpdStaffInfo(StaffInfo staff, String type)
			throws UnCheckedException {
		// Only ADD and UPD do anything; any other value returns silently.
		if (type.equals("ADD")) {
			this.save(staff);
		} else if (type.equals("UPD")) {
			this.update(staff);
		}
		
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.StaffInfoDao#getStaffByUserName(java.util.List)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<StaffVO> getStaffByUserName(List<String> username) {
		List<StaffVO> staffs = new ArrayList<StaffVO>();
		// A null or empty list returns at once without querying, which also keeps the in-list from
		// being empty.
		if (username == null || username.isEmpty()) {
			return staffs;
		}
		// distinct collapses duplicates when several of the given user names map to the same staff
		// member.
		String hql = "select distinct s.id, s.staffCode, s.staffName"
				+ " from ViewStaffInfo s, ViewUserInfo u"
				+ " where s.staffCode = u.staffCode"
				+ " and u.userName in (:names)";
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		map.put("names", username);
		List<Object> list = (List<Object>) this.find(hql, map);
		if (list == null) {
			return staffs;
		}
		for (Object array : list) {
			Object[] objs = (Object[]) array;
			StaffVO staff = new StaffVO();
			// The id column arrives as an Integer and is widened to the Long the view object
			// holds; the cast throws if the mapping yields another numeric type.
			Long id = new Long((Integer) objs[0]);
			String staffCode = (String) objs[1];
			String staffName = (String) objs[2];
			staff.setId(id);
			staff.setStaffCode(staffCode);
			staff.setStaffName(staffName);
			staffs.add(staff);
		}
		return staffs;
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.StaffInfoDao#findStaffInfoByName(java.lang.String, java.lang.String, int, int, java.lang.String)
	 */
	@SuppressWarnings({ "unchecked", "null" })
	@Override
	public PaginationVO findStaffInfoByName(String name, String orgCode,
			int Page, int Rows, String authorStr) {
		StringBuffer hql = new StringBuffer();
		// A constructor expression builds StaffVO objects straight from view columns, so the
		// argument order must match a thirteen-argument StaffVO constructor.
		hql.append("select new com.briverex.model.vo.StaffVO");
		hql.append("(v.id,v.staffCode,v.staffName,v.orgCode,v.position,v.age,v.sex,v.education,v.email,v.status,v.orgName,v.birthDate,v.identity)");
		hql.append(" from ViewStaffInfo v   where ");
		hql.append(" v.orgCode in ("+authorStr+") ");
		// The deleted status is bound as parameter sta rather than written into the query text.
		hql.append(" and v.status <> :sta ");
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("sta", "D");

		if(name != null && !name.equals("")){
			hql.append(" and v.staffName like :name ");
			map.put("name",  "%" + name + "%");
			
		}
		if(orgCode != null && !orgCode.equals("")){
			// Matches the given org and every org beneath it: the inner query fetches that org's
			// level code and like with a trailing % keeps codes with that prefix, so level code
			// 001 keeps 001 and 001002 but not 002.
			hql.append(" and v.orgCode in( select org.orgCode from OrgInfo org where org.levelCode like  (select o.levelCode from OrgInfo o where o.orgCode = :org )||'%' ) ");
			map.put("org", orgCode);
		}
		// Ordering by sort and then id fixes the row order, so successive pages neither overlap
		// nor skip rows.
		hql.append(" order by v.sort, v.id");
		PaginationVO vo = new PaginationVO();
		Pagination page = new Pagination();
		page.setCurrentPage(Page);
		page.setPageSize(Rows);
		vo = this.listByPagination(hql.toString(), map, page);
		return vo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.briverex.dao.StaffInfoDao#findCountStaffInfo()
	 */
	@Override
	public long findCountStaffInfo() {
		// Counts by loading every entity findAll returns and taking the list size.
		List<StaffInfo> list = this.findAll();		
		return list.size();
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.briverex.dao.StaffInfoDao#findStaffOfUnit(java.lang.String, java.lang.String, java.lang.String, com.briverex.model.Pagination)
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public PaginationVO findStaffOfUnit(String staffName, String staffCode, String unitCode, Pagination page) {
		Map<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		
		// Placeholders use labels ?0, ?1 and ?2, and the map keys are those labels as strings; a
		// label is added only together with its value, so when just the name is given, ?0 and ?2
		// are used.
		sb.append("select new com.briverex.model.vo.StaffVO")
			.append("(vs.id, vs.staffCode, vs.staffName, vs.sort, vs.orgName)")
			.append(" from ViewStaffInfo vs")
			.append(" where vs.unitCode = ?0");
		map.put("0", unitCode);
		
		// Blank or whitespace-only values add no filter, although the value bound is the untrimmed
		// one.
		if (staffCode != null && !staffCode.trim().equals("")) {
			// The bound value is joined with % on both sides inside the query, giving a contains
			// match without altering the parameter itself.
			sb.append(" and vs.staffCode like '%'||?1||'%'");
			map.put("1", staffCode);
		}
		
		if (staffName != null && !staffName.trim().equals("")) {
			sb.append(" and vs.staffName like '%'||?2||'%'");
			map.put("2", staffName);
		}
		
		sb.append(" order by vs.sort");
		
		return this.listByPagination(sb.toString(), map, page);
	}

	/* (non-Javadoc)
	 * @see com.briverex.dao.StaffInfoDao#findStaff(com.briverex.model.vo.StaffVO, com.briverex.model.Pagination, java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public PaginationVO findStaff(StaffVO staffVO, Pagination page,
			String authroHql) throws UnCheckedException{
		StringBuffer hql = new StringBuffer();
		hql.append("select new com.briverex.model.vo.StaffVO");
		hql.append("(v.id,v.staffCode,v.staffName,v.orgCode,v.position,v.age,v.sex,v.education,v.email,v.status,v.orgName,v.birthDate,v.identity)");
		hql.append(" from ViewStaffInfo v   where ");
		hql.append(" v.orgCode in ("+authroHql+") ");
		hql.append(" and v.status <> :sta ");
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("sta", "D");
		// With no staffVO only the authorization and status filters apply.
		if(staffVO != null){
			String name = staffVO.getStaffName();
			if(name != null && !name.equals("")){
				hql.append(" and v.staffName like :name ");
				map.put("name",  "%" + name + "%");
				
			}
			String orgCode = staffVO.getOrg();
			if(orgCode != null && !orgCode.equals("")){
				hql.append(" and v.orgCode in( select org.orgCode from OrgInfo org where org.levelCode like  (select o.levelCode from OrgInfo o where o.orgCode = :org )||'%' ) ");
				map.put("org", orgCode);
			}
			if(staffVO.getStaffCode() != null && !staffVO.getStaffCode().equals("")){
				// No percent signs are added here, so this like matches only the exact code unless
				// the caller supplies wildcards.
				hql.append(" and v.staffCode like :scode ");
				map.put("scode", staffVO.getStaffCode());
			}
		}
		hql.append(" order by v.sort, v.id");
		PaginationVO vo = new PaginationVO();
		vo = this.listByPagination(hql.toString(), map, page);
		return vo;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public PaginationVO findUserStaff(StaffVO staffVO, Pagination page,
			String authroHql) throws UnCheckedException {
		StringBuffer hql = new StringBuffer();
		hql.append("select new com.briverex.model.vo.StaffVO");
		hql.append("(v.id,v.staffCode,v.staffName,v.orgCode,v.position,v.age,v.sex,v.education,v.email,v.status,v.orgName,v.birthDate,v.identity)");
		// Joins each view row to a user account by staff code, so staff without an account are
		// left out, and neither the staff row nor the account may have status D.
		hql.append(" from ViewStaffInfo v, UserInfo u  where u.staffCode = v.staffCode ");
		hql.append(" and v.status <> :sta ");
		hql.append(" and u.status <> :state");
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("sta", "D");
		map.put("state", "D");
		// Unlike findStaff, the authorization list is optional here; null or empty adds no
		// authorization filter.
		if (authroHql != null && !authroHql.equals("")) {
			hql.append(" and v.orgCode in (" + authroHql + ") ");
		}
		if (staffVO != null) {
			String name = staffVO.getStaffName();
			if (name != null && !name.equals("")) {
				hql.append(" and v.staffName like :name ");
				map.put("name", "%"+name+"%");
			}
			String orgCode = staffVO.getOrg();
			if (orgCode != null && !orgCode.equals("")) {
				hql.append(" and v.orgCode in( select org.orgCode from OrgInfo org where org.levelCode like  (select o.levelCode from OrgInfo o where o.orgCode = :org )||'%' ) ");
				map.put("org", orgCode);
			}
			if (staffVO.getStaffCode() != null && !staffVO.getStaffCode().equals("")) {
				hql.append(" and v.staffCode like :scode ");
				map.put("scode", staffVO.getStaffCode());
			}
		}
		hql.append(" order by v.sort, v.id");
		PaginationVO vo = new PaginationVO();
		vo = this.listByPagination(hql.toString(), map, page);
		return vo;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public StaffInfo findStaffByCode(String staffCode) {
		StringBuffer hql = new StringBuffer();
		hql.append("from StaffInfo s where s.staffCode=:staffCode");
		// Returns the first match, or null when there is none; no order is set, so which row comes
		// first is not fixed when several share the code.
		List<StaffInfo> s=this.getCurrentSession().createQuery(hql.toString()).setParameter("staffCode", staffCode).list();
		if (s != null && s.size() > 0) {
			return s.get(0);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<StaffInfo> findStaffByOrgcode(String orgCode) {
		List<StaffInfo> list = new ArrayList<StaffInfo>();
		StringBuffer hql = new StringBuffer();
		// Only staff whose org equals the code exactly, with no status filter and no
		// sub-organizations.
		hql.append("from StaffInfo s where s.org=:orgCode"); 
		list=this.getCurrentSession().createQuery(hql.toString()).setParameter("orgCode", orgCode).list();
		return list;
	}

}
