/*
 * Looks up users by id and password, and lists all users, through the inherited find helper.
 */
package com.briverex.dao.impl;

import com.briverex.dao.UserDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.User;

import java.util.List;

/**
 * <p>Title: UserDaoImpl </p>
 * <p>Description: 用户信息表Dao接口实现</p>
 */
public class UserDaoImpl extends BaseDaoImpl<User> implements UserDao {
    @SuppressWarnings("unchecked")
	@Override
	public List<User> findByUserId(User user) throws UnCheckedException {
        List<User> list=null;
        try {
            // Both the id and the password must equal the stored values as given; the list the
            // helper returns is passed back unchanged.
            list =  this.find("select p from User p where p.userid = ?0 and p.password=?1",user.getUserid(),user.getPassword());            
        } catch (UnCheckedException e) {
            // Errors are rethrown as they are; the general branch prints the stack trace first.
            throw e;
        }catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return list;
    }

	@SuppressWarnings("unchecked")
	@Override
    public List<User> findAll() {
        // Overrides the inherited findAll, printing a marker to standard output before querying
        // every User.
        System.out.println("**DDDDDDD**");
        return (List<User>)find("select p from User p ");
    }
}
