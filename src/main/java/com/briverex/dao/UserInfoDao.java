package com.briverex.dao;

import com.briverex.model.pojo.user.UserInfo;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.UserInfoVO;

import java.util.List;

/**
 * 用户基本信息DAO接口
 *
 */
public interface UserInfoDao extends PaginationBaseDao<UserInfo> {

    //用户基本名称支持模糊搜索
    List<UserInfo> findUserByName(UserInfoVO userInfoVO);

    List<UserInfo> findUserByName(String userName, String password);

    List<UserInfoVO> findUserByOrgcode(String hql);

    boolean isExist(String userId);

    /**
     * isExist checks by user id. Use this method when only the user name is known.
     */
    boolean isExistByUserName(String userName);

    List<UserInfoVO> queryUserInfo(UserInfoVO userInfoVO);

    /**
     * 根据用户ID获取用户信息
     *
     * @param userId
     * @return
     */
    UserInfo getUserInfo(Long userId);

    /**
     * 根据用户名获取用户信息
     *
     * @param userId、password
     * @return
     */
    UserInfo getUserInfo(String userId, String password);

    //删除用户基本信息
    void deleteUserInfo(UserInfo userInfo);

    //根据staffCode删除用应的信息
    void deleteUserInfo(String staffCode);

    //用户基本名称支持模糊搜索
    PaginationVO queryUserInfo(String hql, int rows, int page);

    //添加用户基本信息
    Long addUserInfo(UserInfoVO userInfo);

    //更新用户信息
    void updateUserInfo(UserInfo userInfo);

    //启用用户信息
    boolean enableUserInfo(String[] userCode);

    //停用用户信息
    boolean disableUserInfo(String[] userCode);

    /**
     * Shares its name with the void updateUserInfo(UserInfo). A bare null argument matches both,
     * so that call will not compile.
     */
    boolean updateUserInfo(String[] ids);

    //查询是否有用户信息
    boolean findUserId(String userid);

    //根据userId查询UserInfoVO表信息
    UserInfoVO findUserInfoVO(long userCode);

    String getOrgCodeByStaffCode(String staffCode);

    /**
     * A bare null matches both this and findUserByName(UserInfoVO), so that call will not compile.
     */
    List<UserInfo> findUserByName(String userName);
}
