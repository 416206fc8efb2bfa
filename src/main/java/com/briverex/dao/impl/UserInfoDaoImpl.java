/*
 * Provides Hibernate data access for UserInfo entities on top of PaginationDaoImpl, whose find,
 * get, update and delete helpers run the queries. Lookups bind values as positional ?0/?1 or named
 * parameters, and several methods reduce the result list to a boolean or to its first element.
 * Status is held as single-letter codes: enable writes N, disable writes U, and the bulk update
 * and the staff-code delete write D. Entities are copied to and from UserInfoVO with Spring
 * BeanUtils.copyProperties, which matches properties by name.
 */
package com.briverex.dao.impl;

import com.briverex.dao.UserInfoDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.user.UserInfo;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.SessionUser;
import com.briverex.model.vo.UserInfoVO;
import com.briverex.util.UserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.BeanUtils;

public class UserInfoDaoImpl extends PaginationDaoImpl<UserInfo> implements UserInfoDao {

    /**
     * Matches username and password exactly and also requires status N, the value enableUserInfo
     * writes, so users set to U or D are not returned; an empty list means no match.
     */
    @Override
    public List<UserInfo> findUserByName(UserInfoVO userInfo) throws UnCheckedException {
        List<UserInfo> userList = find("select p from UserInfo p where p.username = ?0 and p.password= ?1 and p.status = ?2",
                userInfo.getUsername(),userInfo.getPassword(),"N");
        return userList;
    }

    /**
     * Unlike the VO overload there is no status filter, so users in any status match.
     */
    @Override
    public List<UserInfo> findUserByName(String userName, String password) throws UnCheckedException {
        List<UserInfo> userList = find("select p from UserInfo p where p.username = ?0 and p.password= ?1",
                userName, password);
        return userList;
    }

    /**
     * Runs the given HQL as is with no parameters; the list holds whatever the query selects, and
     * elements are only checked as UserInfoVO when a caller reads them.
     */
    @Override
    public List<UserInfoVO> findUserByOrgcode(String hql) throws UnCheckedException {
        List<UserInfoVO> list = this.getCurrentSession().createQuery(hql).list();
        return list;
    }

    /**
     * True when at least one row has this userid; several matching rows also give true.
     */
    @Override
    public boolean isExist(String userId) throws UnCheckedException {
        List<UserInfo> userInfos = new ArrayList<UserInfo>();
        String sql = "select u from UserInfo u where u.userid=?0";

        userInfos = find(sql, userId);
        if(userInfos.size() > 0){
            return true;
        }
        return false;
    }

    /**
     * Same check as isExist, against username instead of userid.
     */
    @Override
    public boolean isExistByUserName(String userName) throws UnCheckedException {
        List<UserInfo> userInfos = new ArrayList<UserInfo>();
        String sql = "select u from UserInfo u where u.username=?0";
        userInfos = find(sql, userName);
        if(userInfos.size() > 0){
            return true;
        }
        return false;
    }

    /**
     * Adds an equality condition for each of userid, username and status only when that value is
     * neither null nor empty; the constant 1=1 lets every optional condition start with " and ".
     * For userid null, username "a" and status "N" the HQL becomes "... where 1=1 and
     * u.username=:username and u.status=:status". With all three blank every user is returned.
     */
    @Override
    public List<UserInfoVO> queryUserInfo(UserInfoVO queryVO) throws UnCheckedException {
        List<UserInfo> userInfos = new ArrayList<UserInfo>();
        List<UserInfoVO> userInfoVOs = new ArrayList<UserInfoVO>();
        StringBuffer hql = new StringBuffer();
        Map<String, Object> params = new HashMap<>();
        hql.append("select u from UserInfo u where 1=1");
        if(queryVO.getUserid() != null && !"".equals(queryVO.getUserid())){
            hql.append(" and u.userid=:userid");
            params.put("userid", queryVO.getUserid());
        }
        if(queryVO.getUsername() != null && !"".equals(queryVO.getUsername())){
            hql.append(" and u.username=:username");
            params.put("username", queryVO.getUsername());
        }
        if(queryVO.getStatus() != null && !"".equals(queryVO.getStatus())){
            hql.append(" and u.status=:status");
            params.put("status", queryVO.getStatus());
        }
        // The map keys match the :names appended above, so each collected value binds to its own
        // condition.
        Query query = this.getCurrentSession().createQuery(hql.toString());
        for (Map.Entry<String, Object> param : params.entrySet()) {
            query.setParameter(param.getKey(), param.getValue());
        }
        userInfos = query.list();
        for(int i=0;i<userInfos.size();i++){
            UserInfo userInfo = new UserInfo();
            UserInfoVO userInfoVO = new UserInfoVO();
            userInfo = userInfos.get(i);
            BeanUtils.copyProperties(userInfo, userInfoVO);
            userInfoVOs.add(userInfoVO);
        }
        return userInfoVOs;
    }

    /**
     * Returns the first row with this primary key, or null when none exists.
     */
    @Override
    public UserInfo getUserInfo(Long id) throws UnCheckedException {
        List<UserInfo> userInfos = new ArrayList<UserInfo>();
        userInfos = find("select p from UserInfo p where p.id = ?0 ", id);
        if(userInfos.size() > 0){
            return userInfos.get(0);
        }
        return null;
    }

    /**
     * Matches on userid, not username, together with password; null when no row matches.
     */
    @Override
    public UserInfo getUserInfo(String userId,String password) throws UnCheckedException {
        List<UserInfo> userInfos = new ArrayList<UserInfo>();
        userInfos = find("select p from UserInfo p where p.userid = ?0 and p.password=?1", userId,password);
        if(userInfos.size() > 0){
            return userInfos.get(0);
        }
        return null;
    }

    @Override
    public void deleteUserInfo(UserInfo user) throws UnCheckedException {
        delete(user);
    }


    /**
     * Runs the given HQL twice: once unpaged, only to count all rows for total, then limited to
     * one page. Pages are 1-based: rows=10, page=3 gives first result (3-1)*10=20 and at most 10
     * rows, rows 21 to 30. A page of 0 or below falls back to the first page.
     */
    @Override
    public PaginationVO queryUserInfo(String hql, int rows, int page) throws UnCheckedException {
        PaginationVO paginationVO = new PaginationVO();
        Query query = this.getCurrentSession().createQuery(hql);
        int total = query.list().size();
        if(page > 0){
            query.setFirstResult((page-1)*rows);
        }else{
            query.setFirstResult(0);
        }
        query.setMaxResults(rows);
        List<UserInfoVO> userList = query.list();
        paginationVO.setTotal(total);
        paginationVO.setRows(userList);
        return paginationVO;
    }

    /**
     * Stamps createdate with the current time and creatorId with the logged-in user's id,
     * overwriting whatever the VO carried; a current user must exist or user.getId() throws. The
     * identifier returned by save is cast to Long, so the entity id must be mapped as a Long.
     */
    @Override
    public Long addUserInfo(UserInfoVO userVO) throws UnCheckedException {
        UserInfo userPO = new UserInfo();
        BeanUtils.copyProperties(userVO, userPO);
        userPO.setCreatedate(new Date());
        SessionUser user = UserUtil.getCurrentUser();
        userPO.setCreatorId(user.getId());
        Serializable id = this.getCurrentSession().save(userPO);
        long uid = (Long)id;
        return uid;
    }

    @Override
    public void updateUserInfo(UserInfo user) throws UnCheckedException{
        this.update(user);
    }

    /**
     * Sets status N with one HQL update per id; each id is trimmed and parsed by Long.valueOf, so
     * a non-numeric id throws NumberFormatException with the earlier ids already updated. The
     * counter reaches ids.length whenever the loop completes, so the result is true unless an
     * exception is thrown; an empty array also gives true.
     */
    @Override
    public boolean enableUserInfo(String[] ids) throws UnCheckedException {
        int i = 0;
        boolean flag = false;
        for (String id : ids) {
            String hql = "update UserInfo u set u.status = 'N'  where u.id=:id";
            this.getCurrentSession().createQuery(hql).setParameter("id", Long.valueOf(id.trim())).executeUpdate();
            i++;
        }
        if(i == ids.length){
            flag = true;
        }
        return flag;
    }

    /**
     * Same loop as enableUserInfo, writing status U.
     */
    @Override
    public boolean disableUserInfo(String[] ids) throws UnCheckedException {
        int i = 0;
        boolean flag = false;
        for (String id : ids) {
            String hql = "update UserInfo u set u.status ='U' where u.id=:id";
            this.getCurrentSession().createQuery(hql).setParameter("id", Long.valueOf(id.trim())).executeUpdate();
            i++;
        }
        if(i == ids.length){
            flag = true;
        }
        return flag;
    }

    /**
     * Same loop as enableUserInfo, writing status D.
     */
    @Override
    public boolean updateUserInfo(String[] ids) throws UnCheckedException {
        int i = 0;
        boolean flag = false;
        for(String id : ids) {
            String hql = "update UserInfo u set u.status ='D' where u.id=:id";
            this.getCurrentSession().createQuery(hql).setParameter("id", Long.valueOf(id.trim())).executeUpdate();
            i++;
        }
        if(i == ids.length){
            flag = true;
        }
        return flag;
    }

    /**
     * Inverse of isExist: true when no user has this userid.
     */
    @Override
    public boolean findUserId(String userid) throws UnCheckedException {
        boolean flag = true;
        StringBuffer hql = new StringBuffer();
        hql.append("select u from UserInfo u").append(" where u.userid=?0");
        List<UserInfo> userList = find(hql.toString(), userid);
        if (userList.size()>0){
            flag = false;
        }
        return flag;
    }

    /**
     * Loads by primary key through get and returns null when no entity exists, otherwise a VO
     * copy.
     */
    @Override
    public UserInfoVO findUserInfoVO(long userid) throws UnCheckedException {
        UserInfoVO userInfoVO = new UserInfoVO();
        UserInfo userInfoPO = this.get(UserInfo.class, userid);
        if (userInfoPO == null) {
            return null;
        }
        BeanUtils.copyProperties(userInfoPO, userInfoVO);
        return userInfoVO;
    }

    /**
     * Reads the org of StaffInfo rows with this staff code; only exactly one match yields a value
     * (its toString), while zero or several matches give null.
     */
    @Override
    public String getOrgCodeByStaffCode(String staffCode) throws UnCheckedException {
        String hql = "select s.org from StaffInfo s where s.staffCode = ?0 ";
        List<Object> temp = this.findByHql(hql, new Object[]{staffCode});
        if(temp != null && temp.size()>0){
            if(temp.size()>1){
                return null;
            }
            else {
                return temp.get(0).toString();
            }
        }
        return null;
    }

    /**
     * Sets status D on every user with this staff code in one bulk update, unlike the other
     * deleteUserInfo, which removes the entity.
     */
    @Override
    public void deleteUserInfo(String staffCode) throws UnCheckedException {
        String hql = "update UserInfo u set u.status ='D' where u.staffCode=:staffCode";
        this.getCurrentSession().createQuery(hql).setParameter("staffCode", staffCode).executeUpdate();
    }

    /**
     * Username-only lookup with no password or status filter.
     */
    @Override
    public List<UserInfo> findUserByName(String userName) {
        List<UserInfo> userList = find("select p from UserInfo p where p.username = ?0 ",
                userName);
        return userList;
    }
}
