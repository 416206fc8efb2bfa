/*
 * Runs LoginFilter over mock requests carrying the SSO account cookie. It checks the session user
 * the filter builds, the user visible inside the filter chain, and that no current user remains
 * once the filter returns. The chain override appends UserUtil.getCurrentUser to seen on each
 * pass, so seen holds one entry per filter call, in call order.
 */
package com.briverex.servlet;

import com.briverex.AppConstant;
import com.briverex.model.vo.SessionUser;
import com.briverex.util.SpringUtil;
import com.briverex.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.AbstractJUnit4SpringContextTests;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
public class LoginFilterTest extends AbstractJUnit4SpringContextTests {

	/**
	 * Index 0 is the admin request, 1 the request without cookies, and 2 the unknown account.
	 */
	private final List<SessionUser> seen = new ArrayList<SessionUser>();

	private MockHttpServletRequest filter(Cookie... cookies) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(cookies);
		new LoginFilter().doFilter(request, new MockHttpServletResponse(), new MockFilterChain() {
			@Override
			public void doFilter(ServletRequest req, ServletResponse resp) {
				seen.add(UserUtil.getCurrentUser());
			}
		});
		return request;
	}

	@Test
	public void ssoCookieSignsInAndThreadIsClearedAfter() throws Exception {
		// Makes the test context reachable through SpringUtil before the filter runs.
		SpringUtil.setApplicationContext(applicationContext);
		SessionUser user = (SessionUser) filter(new Cookie(AppConstant.SSO_LOGIN_COOKIE_ACCOUNT, "admin"))
				.getSession().getAttribute(AppConstant.SESSION_USER);
		Assert.assertEquals("admin", user.getUserName());
		// Staff and department codes are expected to come from the seeded admin account.
		Assert.assertEquals("S0001", user.getStaffCode());
		Assert.assertEquals("32000000000002", user.getDeptCode());
		// The chain saw the very object the filter stored in the session.
		Assert.assertSame(user, seen.get(0));
		// Once doFilter has returned, no user is left set.
		Assert.assertNull(UserUtil.getCurrentUser());

		// 无cookie或账户不存在：不建立会话用户
		Assert.assertNull(filter().getSession().getAttribute(AppConstant.SESSION_USER));
		Assert.assertNull(filter(new Cookie(AppConstant.SSO_LOGIN_COOKIE_ACCOUNT, "nobody"))
				.getSession().getAttribute(AppConstant.SESSION_USER));
		// The unknown account still reaches the chain, but with no current user.
		Assert.assertNull(seen.get(2));
	}
}
