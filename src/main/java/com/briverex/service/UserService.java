/*
 * Contract for user lookups: getByUserId returns User records matching a User, and findAll returns
 * UserVO records; each declares a different exception type.
 */
package com.briverex.service;

import com.briverex.exception.CheckedException;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.User;
import com.briverex.model.vo.UserVO;

import java.util.List;

public interface UserService {
	
	List<User> getByUserId(User user) throws UnCheckedException;
	
	/**
	 * @param user
	 * @return
	 */
	List<UserVO> findAll(UserVO user)throws CheckedException;

}
