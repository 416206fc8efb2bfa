package com.briverex.dao;

import com.briverex.model.pojo.User;

import java.util.List;

/**
 * 用户纯属性-数据库访问接口
 *
 */
public interface UserDao extends BaseDao<User> {

    /**
     * 根据id List查询用户集
     *
     * @param user
     * @return
     */
    List<User> findByUserId(User user);

    /**
     * 查询所有用户
     *
     * @return
     */
    @Override
    List<User> findAll();
}
