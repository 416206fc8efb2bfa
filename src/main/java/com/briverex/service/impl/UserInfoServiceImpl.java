/*
 * Handles user accounts: finding users by name, search and paging through HQL built from filter
 * fields, creating and updating users, status changes, and checking or changing the current user's
 * password. Passwords are stored and compared in the form returned by EncryptionUtil.encrypt. The
 * session user comes from UserUtil.getCurrentUser and is used for creator, modifier and password
 * operations. Both DAOs are injected through setters and must be set first. Filter values inserted
 * into HQL text go through escapeHql.
 */
package com.briverex.service.impl;

import com.briverex.dao.OrgInfoDao;
import com.briverex.dao.UserInfoDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.user.UserInfo;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.SessionUser;
import com.briverex.model.vo.UserInfoVO;
import com.briverex.service.UserInfoService;
import com.briverex.util.EncryptionUtil;
import com.briverex.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class UserInfoServiceImpl implements UserInfoService {

    private UserInfoDao userInfoDao;
    private OrgInfoDao orgInfoDao;

    @Override
    public UserInfoVO getUserByNameMD5(UserInfoVO userInfo)
            throws UnCheckedException {
        // The password in userInfo goes to findUserByName unchanged, so the caller must already
        // have encrypted it, unlike getUserByName(UserInfoVO). The size checks mean exactly one
        // match. With no match or several, null is returned. The org name is not filled in.
        UserInfoVO user = null;
        List<UserInfo> users = userInfoDao.findUserByName(userInfo);
        if (users != null && users.size() > 0 && users.size() <= 1) {
            user = new UserInfoVO();
            UserInfo temp = users.get(0);
            user.setId(temp.getId());
            user.setShowName(temp.getShowName());
            user.setUsername(temp.getUsername());
            user.setStaffCode(temp.getStaffCode());
            String orgCode = userInfoDao.getOrgCodeByStaffCode(temp.getStaffCode());
            user.setOrgCode(orgCode);
        }

        return user;
    }

    @Override
    public UserInfoVO getUserByName(UserInfoVO userInfo)
            throws UnCheckedException {
        UserInfoVO user = null;
        // This changes the caller's VO: its password is replaced with the encrypted value, so
        // passing the same object again would encrypt it twice.
        String password = EncryptionUtil.encrypt(userInfo.getPassword());
        userInfo.setPassword(password);
        List<UserInfo> users = userInfoDao.findUserByName(userInfo);
        if (users != null && users.size() > 0 && users.size() <= 1) {
            user = new UserInfoVO();
            UserInfo temp = users.get(0);
            user.setId(temp.getId());
            user.setShowName(temp.getShowName());
            user.setUsername(temp.getUsername());
            user.setStaffCode(temp.getStaffCode());
            // The org code is resolved through the user's staff code, and the org name through
            // that code.
            String orgCode = userInfoDao.getOrgCodeByStaffCode(temp.getStaffCode());
            user.setOrgCode(orgCode);
            user.setOrgName(orgInfoDao.findOrgNameByCode(orgCode));
        }

        return user;
    }

    @Override
    public PaginationVO findUserByOrgcode(UserInfoVO userInfoVO,
                                          Pagination pagination) throws UnCheckedException {
        StringBuffer hql = new StringBuffer();
        // Only users with status 'N' are listed, joined to their staff record and its organisation
        // to get orgName.
        hql.append("select new com.briverex.model.vo.UserInfoVO(user.username,user.showName,user.id,o.orgName) from UserInfo user,OrgInfo o,StaffInfo staff where user.status = 'N' ");
        hql.append(" and user.staffCode = staff.staffCode and staff.org = o.orgCode ");
        if (userInfoVO != null) {
            if (userInfoVO.getOrgCode() != null
                    && !userInfoVO.getOrgCode().trim().equals("")) {
                // The subquery limits results to users whose staff belongs to the given org.
                // Quotes are doubled, so O'B becomes O''B inside the literal.
                hql.append("and user.staffCode in ( select s.staffCode from StaffInfo s where  s.org = '"
                        + escapeHql(userInfoVO.getOrgCode()) + "') ");
            }
            if (userInfoVO.getUsername() != null
                    && !userInfoVO.getUsername().trim().equals("")) {
                // The user name is trimmed before matching, while the show name below is matched
                // as given, spaces included.
                hql.append(" and user.username like '%"
                        + escapeHql(userInfoVO.getUsername().trim()) + "%' ");
            }
            if (userInfoVO.getShowName() != null
                    && !userInfoVO.getShowName().trim().equals("")) {
                hql.append(" and user.showName like '%"
                        + escapeHql(userInfoVO.getShowName()) + "%' ");
            }
        }
        return userInfoDao.listByPagination(hql.toString(), pagination);
    }

    @Override
    public PaginationVO queryUserInfo(UserInfoVO userVO, int rows, int page)
            throws UnCheckedException {
        StringBuffer hql = new StringBuffer();
        hql.append(
                "select new com.briverex.model.vo.UserInfoVO(u.username,u.password,u.showName,u.status,u.id,u.staffCode) from UserInfo u")
                .append("  where 1=1");
        String userName = userVO.getUsername();
        String state = userVO.getStatus();
        String staffCode = userVO.getStaffCode();
        if (userName != null && !userName.trim().equals("")) {
            hql.append(" and u.username like '%" + escapeHql(userName) + "%'");
        }
        if (staffCode != null && !staffCode.equals("")) {
            hql.append(" and u.staffCode ='" + escapeHql(staffCode) + "'");
        }
        if (state != null && !state.equals("")) {
            hql.append(" and u.status='" + escapeHql(state) + "'");
        } else {
            // With no status filter, users with status 'D' are excluded; an explicit status, 'D'
            // included, is matched exactly.
            hql.append(" and u.status!='D'");
        }
        PaginationVO paginationVO = userInfoDao.queryUserInfo(hql.toString(),
                rows, page);
        // The cast relies on the select new UserInfoVO clause above producing the rows.
        List<UserInfoVO> userList = (List<UserInfoVO>) paginationVO.getRows();
        for (UserInfoVO user : userList) {
            // Status 'N' is shown as 启用 and 'U' as 停用; any other value is left unchanged.
            if (user.getStatus() != null && "N".equals(user.getStatus())) {
                user.setStatus("启用");
            } else if (user.getStatus() != null
                    && "U".equals(user.getStatus())) {
                user.setStatus("停用");
            }
        }
        return paginationVO;
    }

    // Doubles single quotes so a value cannot leave its HQL string literal
    private static String escapeHql(String value) {
        return value.replace("'", "''");
    }

    @Override
    public boolean isExist(String userId) throws UnCheckedException {
        return userInfoDao.isExist(userId);
    }

    @Override
    public boolean isExistByUserName(String userName) throws UnCheckedException {
        return userInfoDao.isExistByUserName(userName);
    }

    @Override
    public List<UserInfoVO> queryUserInfo(UserInfoVO queryVO)
            throws UnCheckedException {
        return userInfoDao.queryUserInfo(queryVO);
    }

    @Override
    public UserInfo getUserInfo(Long id) throws UnCheckedException {
        return userInfoDao.getUserInfo(id);
    }

    @Override
    public UserInfo getUserInfo(String userId, String password)
            throws UnCheckedException {
        return userInfoDao.getUserInfo(userId, password);
    }

    @Override
    public void deleteUserInfo(UserInfoVO user) throws UnCheckedException {
        UserInfo po = new UserInfo();
        // Same-named properties are copied from the VO to a new persistent object, and that object
        // is what gets deleted.
        BeanUtils.copyProperties(user, po);
        userInfoDao.delete(po);
    }

    @Override
    public String generateText(String userId) throws UnCheckedException {
        return null;
    }

    @Override
    public boolean verifyAuthCode(String userId, String authCode)
            throws UnCheckedException {
        return false;
    }

    @Override
    public Long addUserInfo(UserInfoVO userVO) throws UnCheckedException {
        SessionUser user = UserUtil.getCurrentUser();
        // The creator name is looked up from the session user's id.
        UserInfoVO userInfoVO = userInfoDao.findUserInfoVO(user.getId());
        SimpleDateFormat createDate = new SimpleDateFormat("yyyy-MM-dd");
        userVO.setCreatedate(createDate.format(new Date()));
        userVO.setCreator(userInfoVO.getUsername());
        userVO.setStatus("N");
        // A null or empty password is stored as given, without encryption.
        if (userVO.getPassword() != null && !userVO.getPassword().equals("")) {
            userVO.setPassword(EncryptionUtil.encrypt(userVO.getPassword()));
        }
        return userInfoDao.addUserInfo(userVO);
    }

    @Override
    public void updateUserInfo(UserInfoVO userVO) throws UnCheckedException {
        // Loads the stored user by id. The password is encrypted only when it differs from the
        // stored value, so sending back the stored hash keeps it unchanged; an empty one keeps the
        // stored password.
        UserInfo userPO = userInfoDao.get(UserInfo.class, Long.valueOf(userVO.getId()));
        SessionUser user = UserUtil.getCurrentUser();
        // Only modification info, staff code, user name, password and show name are changed;
        // status and creation fields keep their stored values.
        userPO.setModifydate(new Date());
        userPO.setModifierId(user.getId());
        userPO.setStaffCode(userVO.getStaffCode());
        userPO.setUsername(userVO.getUsername());
        String password = userVO.getPassword();
        if (password != null && !password.equals("")) {
            if (!password.equals(userPO.getPassword())) {
                password = EncryptionUtil.encrypt(password);
            }
            userPO.setPassword(password);
        }
        userPO.setShowName(userVO.getShowName());
        userInfoDao.updateUserInfo(userPO);

    }

    @Override
    public boolean enableUserInfo(String[] ids) throws UnCheckedException {
        return userInfoDao.enableUserInfo(ids);
    }

    @Override
    public boolean disableUserInfo(String[] ids) throws UnCheckedException {
        return userInfoDao.disableUserInfo(ids);
    }

    @Override
    public boolean updateUserInfo(String[] ids) throws UnCheckedException {
        return userInfoDao.updateUserInfo(ids);
    }

    @Override
    public boolean findUserId(String userid) throws UnCheckedException {
        // Returns the DAO's answer unchanged.
        if (userInfoDao.findUserId(userid) == true) {
            return true;
        }
        return false;
    }

    @Override
    public UserInfoVO findUserInfoVO(long userid) throws UnCheckedException {
        return userInfoDao.findUserInfoVO(userid);
    }

    @Override
    public int validateOldPwd(String oldPwd) throws UnCheckedException {
        //验证原密码返回结果 -2：原密码为空或账号不存在，1：验证通过，0：账号未启用，-1：账号重复
        int ret = -2;
        // A null or blank old password returns -2 without a query. A single match returns 1 only
        // when its status is exactly "N", and 0 otherwise.
        if (oldPwd != null && !"".equals(oldPwd.trim())) {
            String userName = UserUtil.getCurrentUser().getUserName();
            String password = EncryptionUtil.encrypt(oldPwd);
            List<UserInfo> users = userInfoDao.findUserByName(userName, password);
            if (users == null || users.size() == 0) {
                ret = -2;
            } else if (users.size() > 1) {
                ret = -1;
            } else {
                String status = users.get(0).getStatus();
                if (status == null || "".equals(status.trim()) || !status.equals("N")) {
                    ret = 0;
                } else if (status.equals("N")) {
                    ret = 1;
                }
            }
        }
        return ret;
    }

    @Override
    public int updatePassWord(String newPwd) throws UnCheckedException {
        // The new password is encrypted and bound as ?0, with the session user's id as ?1; the
        // method returns executeHql's result.
        String password = EncryptionUtil.encrypt(newPwd);
        Long id = UserUtil.getCurrentUser().getId();
        String hql = "update UserInfo u set u.password = ?0 where u.id = ?1";
        return userInfoDao.executeHql(hql, password, id);
    }

    @Override
    public void deleteUserByStaff(String[] staffCodes) throws UnCheckedException {
        // Each staff code gets its own DAO delete call, in array order.
        for (int i = 0; i < staffCodes.length; i++) {
            userInfoDao.deleteUserInfo(staffCodes[i]);
        }
    }

    @Override
    public UserInfoVO getUserByName(String userName) {
        UserInfoVO user = null;
        // Lookup is by user name only, with no password. As above, null is returned unless exactly
        // one user matches, and org code and name are then filled in.
        List<UserInfo> users = userInfoDao.findUserByName(userName);
        if (users != null && users.size() > 0 && users.size() <= 1) {
            user = new UserInfoVO();
            UserInfo temp = users.get(0);
            user.setId(temp.getId());
            user.setShowName(temp.getShowName());
            user.setUsername(temp.getUsername());
            user.setStaffCode(temp.getStaffCode());
            String orgCode = userInfoDao.getOrgCodeByStaffCode(temp.getStaffCode());
            user.setOrgCode(orgCode);
            user.setOrgName(orgInfoDao.findOrgNameByCode(orgCode));
        }
        return user;
    }

    public void setUserInfoDao(UserInfoDao userInfoDao) {
        this.userInfoDao = userInfoDao;
    }

    /**
     * @return the userInfoDao
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public OrgInfoDao getOrgInfoDao() {
        return orgInfoDao;
    }

    public void setOrgInfoDao(OrgInfoDao orgInfoDao) {
        this.orgInfoDao = orgInfoDao;
    }
}
