/*
 * Thin service over UserDao. getByUserId returns the DAO's users for the given user and turns any
 * failure other than UnCheckedException into one. findAll maps every stored User to a UserVO
 * holding user id, password and user name.
 */
package com.briverex.service.impl;

import com.briverex.dao.UserDao;
import com.briverex.exception.CheckedException;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.User;
import com.briverex.model.vo.UserVO;
import com.briverex.service.UserService;

import java.util.ArrayList;
import java.util.List;

public class UserServiceImpl implements UserService {

	private UserDao userDao;
	
	public void setUserDao(UserDao userDao) {
		this.userDao = userDao;
	}

	/**
	 * A failed lookup reaches the caller as an UnCheckedException carrying the cause; null is
	 * only a null DAO result.
	 */
	@Override
	public List<User> getByUserId(User user) throws UnCheckedException {
		try {
			return userDao.findByUserId(user);
		}catch (UnCheckedException e) {
			throw e;
		}catch (Exception e) {
			// initCause keeps the original exception as the cause. The new exception has an empty
			// first argument and takes its message from the cause.
			throw (UnCheckedException) new UnCheckedException("", e.getMessage()).initCause(e);
		}
	}

	@Override
	public List<UserVO> findAll(UserVO vo) throws CheckedException {
		// Loads every User regardless of the vo argument. An empty table yields an empty list.
		List<User> user=userDao.findAll(User.class);
		List<UserVO> result =new ArrayList<UserVO>();
		for(User u:user){
			result.add(new UserVO(u.getUserid(), u.getPassword(), u.getUsername()));
		}
		return result;
	}

}
