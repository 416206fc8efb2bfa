/*
 * Serves as a generic Struts2 base action. It builds the model object for a subclass by
 * reflection, has Struts inject the request, response and session, and checks for a logged-in user
 * before the action runs. prepare() looks up the SessionUser in the HTTP session. It stores a
 * found user in UserUtil, or hands off to processUnLogin, which throws NoLoginException. prepare
 * reads the request, so it depends on setServletRequest having run first. The session helper
 * methods all work on the injected session map.
 */
package com.briverex.action;

import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;
import com.briverex.AppConstant;
import com.briverex.exception.NoLoginException;
import com.briverex.model.vo.SessionUser;
import com.briverex.util.GenericsUtils;
import com.briverex.util.UserUtil;

import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;
import org.apache.struts2.interceptor.SessionAware;

public class PrepareAction<T> extends ActionSupport implements Preparable, ModelDriven<T>,
        ServletRequestAware, ServletResponseAware, SessionAware {

    private T entity;

    private static final long serialVersionUID = 1L;
    protected HttpServletRequest request;
    protected HttpServletResponse response;
    protected Map<String, Object> session;

    PrepareAction() {
        // Resolves the first type argument that the concrete subclass passes to PrepareAction. A
        // subclass must extend PrepareAction<SomeType> directly, and SomeType must have a
        // no-argument constructor.
        Class<?> entityClass = GenericsUtils.getSuperClassGenricType(getClass(), 0);
        try {
            entity = (T) entityClass.newInstance();
            System.out.println("......................................实例" + entity.getClass() + "创建");
        } catch (Exception e) {
            // On failure the error is only printed and entity stays null, so getModel then returns
            // null.
            e.printStackTrace();
        }
    }

    @Override
    public void setServletResponse(HttpServletResponse response) {
        this.response = response;
    }

    @Override
    public void setServletRequest(HttpServletRequest request) {
        this.request = request;
    }

    @Override
    public void setSession(Map<String, Object> session) {
        this.session = session;
    }

    @Override
    public void prepare() throws Exception {
        // Reads the user from the HttpSession through the request, not from the injected session
        // map that getSessionUser uses.
        SessionUser user = (SessionUser) request.getSession().getAttribute(
                AppConstant.SESSION_USER);
        if (user == null) {
            processUnLogin();
        } else {
            UserUtil.setCurrentUser(user);
        }
    }

    /**
     * Protected so subclasses can handle a missing login differently.
     */
    protected void processUnLogin() {
        // 单点登录cookie由LoginFilter换成会话用户；cookie中的账户未建立会话用户时同样视为未登录
        String account = getCookieValue(AppConstant.SSO_LOGIN_COOKIE_ACCOUNT);
        // Throws unless the cookie is present and the session holds a user as well; the cookie
        // alone never counts as logged in.
        if (account == null || request.getSession().getAttribute(AppConstant.SESSION_USER) == null) {
            throw new NoLoginException("未获取到登陆信息");
        }
    }

    public String getCookieValue(String cookieName) {
        Cookie[] cookies = request.getCookies();
        // Returns the value of the first cookie whose name matches, or null when there are no
        // cookies or none matches.
        if (cookies != null && cookies.length > 0) {
            for (int i = 0; i < cookies.length; i++) {
                if (cookies[i].getName().equals(cookieName)) {
                    return cookies[i].getValue();
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * 获取远程客户端IP地址
     *
     * @return 客户端IP地址
     */
    public String getRemoteIP() {
        return request.getRemoteAddr();
    }

    public void setSessionAttribute(String name, Object value) {
        session.put(name, value);
    }

    public Object getSessionAttribute(String name) {
        return session.get(name);
    }

    public void removeSessionAttribute(String name) {
        session.remove(name);
    }

    /**
     * Returns null when no user is stored under SESSION_USER.
     */
    public SessionUser getSessionUser() {
        return (SessionUser) this.getSessionAttribute(AppConstant.SESSION_USER);
    }

    public void removeSessionUser() {
        this.removeSessionAttribute(AppConstant.SESSION_USER);
    }

    @Override
    public T getModel() {
        return entity;
    }

}
