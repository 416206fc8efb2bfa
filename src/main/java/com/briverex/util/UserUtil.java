/*
 * Binds the logged-in SessionUser to the current thread, so code running on the same thread, such
 * as Button, can read it without passing it along. If a thread is reused, a user that was not
 * removed with removeUser stays visible to that thread's next task.
 */
package com.briverex.util;

import com.briverex.model.vo.SessionUser;

/**
 * <li>类别:通用工具类
 * <li>功能: 获取当前用户和设置当前用户
 */
public class UserUtil {

    private final static ThreadLocal<SessionUser> loginUser = new ThreadLocal<SessionUser>();

    /**
     * 设置当前登录用户
     * @param sessionUser
     */
    public final static void setCurrentUser(SessionUser sessionUser) {
        loginUser.set(sessionUser);
    }

    /**
     * 获取当前登录用户
     * @return 当前登录用户
     */
    public final static SessionUser getCurrentUser() {
        return loginUser.get();
    }

    /**
     * 清除当前登录用户。<br/>
     * see LoginFilter#doFilter
     */
    public final static void removeUser() {
        loginUser.remove();
    }
}
