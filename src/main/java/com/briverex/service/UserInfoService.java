package com.briverex.service;

import com.briverex.exception.CheckedException;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.user.UserInfo;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.UserInfoVO;

import java.util.List;

/**
 * Several overloads need care. getUserByName(null) and updateUserInfo(null) are ambiguous and will
 * not compile without a cast.
 */
public interface UserInfoService {

	/**
	 * 根据账户获得用户信息,判断登录账户是否存在
	 *
	 * @param user
	 * @return
	 * @throws UnCheckedException
	 */
	UserInfoVO getUserByNameMD5(UserInfoVO user) throws UnCheckedException;


	/**
	 * 根据账户获得用户信息,判断修改后的用户名是否存在
	 *
	 * @param user
	 * @return
	 * @throws CheckedException
	 */
	UserInfoVO getUserByName(UserInfoVO user) throws CheckedException;


	PaginationVO findUserByOrgcode(UserInfoVO userInfoVO, Pagination pagination);

	boolean isExist(String userId);

	boolean isExistByUserName(String userName);

	/**
	 * Paged variant. The single-argument queryUserInfo returns an unpaged List.
	 */
	PaginationVO queryUserInfo(UserInfoVO user, int rows, int page);

	/**
	 * 根据用户id启用用户
	 *
	 * @param userIds
	 * @return
	 */
	boolean enableUserInfo(String[] userIds);

	/**
	 * 根据用户id禁用用户
	 *
	 * @param userIds
	 * @return
	 */
	boolean disableUserInfo(String[] userIds);

	/**
	 * Returns boolean, while the UserInfoVO overload returns void.
	 */
	boolean updateUserInfo(String[] ids);


	/**
	 * 启动角色关联的用户（暂时没用）
	 *
	 * @param userid
	 * @return
	 */
	boolean findUserId(String userid);

	/**
	 * 通过ID返回用户信息
	 *
	 * @param userId
	 * @return
	 */
	UserInfoVO findUserInfoVO(long userId);

	/**
	 * 通过用户名返回用户信息
	 *
	 * @param user
	 * @return
	 */
	List<UserInfoVO> queryUserInfo(UserInfoVO user);

	Long addUserInfo(UserInfoVO user);

	/**
	 * Lookup by numeric id. The two-argument overload looks up by userId and password together.
	 */
	UserInfo getUserInfo(Long id);

	UserInfo getUserInfo(String userId, String password);

	void updateUserInfo(UserInfoVO user);

	void deleteUserInfo(UserInfoVO user);

	/**
	 * 同步单点登录传过来的参数，生成自己网站的参数编码
	 *
	 * @param username
	 * @return
	 */
	String generateText(String username);

	/**
	 * 同步单点登陆   用户信息验证
	 *
	 * @param authCode
	 * @param key 加密用户信息
	 * @return
	 */
	boolean verifyAuthCode(String authCode, String key);

	/**
	 * 修改用户密码之前需要验证输入的参数时候是正确
	 *
	 * @param oldPwd
	 * @return
	 */
	int validateOldPwd(String oldPwd);


	/**
	 * 完成密码的修改
	 *
	 * @param password
	 * @return
	 */
	int updatePassWord(String password);

	void deleteUserByStaff(String[] staffCodes);

	/**
	 * Unlike the UserInfoVO overload, this declares no CheckedException.
	 */
	UserInfoVO getUserByName(String userName);
}
