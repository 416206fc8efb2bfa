package com.briverex.action.authority;

import com.briverex.AppConstant;
import com.briverex.model.vo.SessionUser;

import org.apache.struts2.StrutsSpringTestCase;

public class RoleActionTest extends StrutsSpringTestCase {

	@Override
	protected String[] getContextLocations() {
		return new String[] { "classpath:config/spring/spring.xml" };
	}

	private void signIn(String userName) {
		SessionUser user = new SessionUser();
		user.setId(1L);
		user.setUserName(userName);
		request.getSession().setAttribute(AppConstant.SESSION_USER, user);
	}

	public void testFindRoleTypes() throws Exception {
		signIn("admin");
		String json = executeAction("/roleAction_findRoleTypes.action");
		assertTrue(json.startsWith("[{\"id\":\" \",\"text\":\"---\"}"));
		assertTrue(json.contains("\"U\"") && !json.contains("\"S\""));
	}

	public void testFindRoleList() throws Exception {
		signIn("admin");
		request.setParameter("page", "1");
		request.setParameter("rows", "10");
		request.setParameter("theCurrentPageMenuCode", "F3");
		String json = executeAction("/roleAction_findRoleList.action");
		assertTrue(json.contains("\"total\""));
	}
}
