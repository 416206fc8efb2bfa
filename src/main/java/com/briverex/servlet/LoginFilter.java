/*
 * doFilter reads the account from the request cookies through getCookieValue. Only when the
 * session holds no user does it fetch that account through UserInfoService, obtained from
 * SpringUtil. It then copies id, name, staff code, org code and client address into a new
 * SessionUser. The session attribute is the lasting store, while UserUtil holds the same object
 * only for one request. UserUtil is set before the chain runs and cleared in finally, even if the
 * chain throws, so a reused thread never carries a previous request's user.
 */
package com.briverex.servlet;

import com.briverex.AppConstant;
import com.briverex.model.vo.SessionUser;
import com.briverex.model.vo.UserInfoVO;
import com.briverex.service.UserInfoService;
import com.briverex.util.SpringUtil;
import com.briverex.util.UserUtil;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <li>类别: 单点登录过滤器
 * <li>功能: 会话中没有登录用户时，按单点登录服务写入的cookie(ssoParm)中的账户建立会话用户；
 *           请求期间把会话用户设为当前线程的登录用户，请求结束后清除。单点登录服务本身不在本系统中，cookie即其替身。
 */
public class LoginFilter implements Filter {

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        // getSession() creates a session when none exists, so the attribute checks below always
        // have one.
        HttpSession session = request.getSession();
        try {
            String account = getCookieValue(request, AppConstant.SSO_LOGIN_COOKIE_ACCOUNT);
            // Once a session holds a user, the cookie is ignored, even if it names another
            // account.
            if (session.getAttribute(AppConstant.SESSION_USER) == null && account != null) {
                UserInfoVO user = SpringUtil.getBeanByName(UserInfoService.class).getUserByName(account);
                // An unknown account leaves the session empty, and UserUtil then receives null.
                if (user != null) {
                    SessionUser sessionUser = new SessionUser();
                    sessionUser.setId(user.getId());
                    sessionUser.setUserName(user.getUsername());
                    sessionUser.setStaffCode(user.getStaffCode());
                    // The org code is what becomes the session's department code.
                    sessionUser.setDeptCode(user.getOrgCode());
                    sessionUser.setIp(request.getRemoteAddr());
                    session.setAttribute(AppConstant.SESSION_USER, sessionUser);
                }
            }
            UserUtil.setCurrentUser((SessionUser) session.getAttribute(AppConstant.SESSION_USER));
            chain.doFilter(req, resp);
        } finally {
            UserUtil.removeUser();
        }
    }

    private String getCookieValue(HttpServletRequest request, String cookieName) {
        if (request.getCookies() != null) {
            for (Cookie cookie : request.getCookies()) {
                if (cookie.getName().equals(cookieName)) {
                    return cookie.getValue();
                }
            }
        }
        return null;
    }

    @Override
    public void destroy() {
    }
}
