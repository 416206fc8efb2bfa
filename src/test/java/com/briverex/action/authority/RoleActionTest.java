/*
 * Drives the roleAction handlers end to end through the Struts mapping and asserts on the text
 * each handler writes back. Each call gets a fresh mock request and a SessionUser placed straight
 * into the session. Parameters are given as name=value strings. setUp points SpringUtil at the
 * test context and opens a transaction that tearDown rolls back, so no test sees another's writes.
 * Most tests chain calls: they change data through one handler and read it back through another,
 * checking ids, codes and names that the assertions expect to exist.
 */
package com.briverex.action.authority;

import com.briverex.AppConstant;
import com.briverex.model.vo.PermissionRoleInfoVO;
import com.briverex.model.vo.SessionUser;
import com.briverex.service.PermissionSetService;
import com.briverex.util.SpringUtil;

import javax.servlet.http.Cookie;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Role handlers run through struts.xml and Spring against the seeded database (seed.sql and
 * seed-roles.sql). Each test runs inside one transaction that is rolled back afterwards; the
 * services join it.
 */
public class RoleActionTest extends StrutsSpringTestCase {

	/**
	 * Kept between setUp and tearDown so that the same transaction can be rolled back after each
	 * test.
	 */
	private TransactionStatus tx;

	@Override
	protected String[] getContextLocations() {
		return new String[] { "classpath:config/spring/spring.xml" };
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// SpringUtil.getBeanByName, as used by LoginFilter, reads from the context set here, so
		// this must happen before any action runs.
		SpringUtil.setApplicationContext(applicationContext);
		// Opened after super.setUp, once the context exists. Everything the test does, including
		// direct service calls, happens inside it.
		tx = applicationContext.getBean(PlatformTransactionManager.class).getTransaction(new DefaultTransactionDefinition());
	}

	@Override
	protected void tearDown() throws Exception {
		// Rolled back before super.tearDown, while the context that owns the transaction manager
		// is still available.
		applicationContext.getBean(PlatformTransactionManager.class).rollback(tx);
		super.tearDown();
	}

	private void signIn(String userName) {
		SessionUser user = new SessionUser();
		user.setId(1L);
		user.setUserName(userName);
		// Every user gets id 1; only the name and department code differ. Admin gets one code and
		// any other name gets the other, which is why admin and rolusr see different rows below.
		user.setDeptCode("admin".equals(userName) ? "32000000000002" : "ROL10000000101");
		request.getSession().setAttribute(AppConstant.SESSION_USER, user);
	}

	/** Runs one handler as the given user with name=value parameters, on a fresh request. */
	private String run(String user, String handler, String... params) throws Exception {
		// A new request also means a new session, so nothing from an earlier call leaks in, and
		// signIn has to run again.
		request = new MockHttpServletRequest();
		response = new MockHttpServletResponse();
		// A null user leaves the session empty, which exercises the path for a request that is not
		// logged in.
		if (user != null) {
			signIn(user);
		}
		for (String p : params) {
			// Splits at the first '=', so a value may itself contain '=', and "selIds=" sets an
			// empty string. A string without '=' makes substring throw.
			int i = p.indexOf('=');
			request.setParameter(p.substring(0, i), p.substring(i + 1));
		}
		// Handlers map to /roleAction_<handler>.action, and the return value is whatever the
		// action wrote to the mock response.
		return executeAction("/roleAction_" + handler + ".action");
	}

	/**
	 * Fragment present in every failure reply, used to check that a handler refused the request.
	 */
	private static final String FAIL = "\"result\":false";

	public void testFindRoleTypes() throws Exception {
		// This first call uses the request that StrutsSpringTestCase prepared, so signIn is called
		// directly rather than through run.
		signIn("admin");
		String json = executeAction("/roleAction_findRoleTypes.action");
		// The list opens with a blank placeholder entry. It contains type U, and type S is left
		// out.
		assertTrue(json.startsWith("[{\"id\":\" \",\"text\":\"---\"}"));
		assertTrue(json.contains("\"U\"") && !json.contains("\"S\""));
		json = run("admin", "findRoleTypesForAdd");
		// The add variant has no placeholder and marks B as preselected.
		assertTrue(json.startsWith("[{\"id\":\"U\"") && json.contains("\"id\":\"B\",\"text\":\"业务管理员\",\"selected\":\"true\""));
	}

	// Roles are scoped to the caller's units; the super role shows only when asked for by type.
	public void testFindRoleList() throws Exception {
		String json = run("admin", "findRoleList", "page=1", "rows=10", "theCurrentPageMenuCode=F3");
		assertTrue(json, json.contains("\"rolename\":\"ROL业务角色\",\"state\":\"N\",\"type\":\"业务管理员\""));
		assertFalse(json.contains("ROL单位管理员") || json.contains("超级管理员"));
		// Asking for type S explicitly returns 超级管理员 and hides the business role.
		json = run("admin", "findRoleList", "page=1", "rows=10", "theCurrentPageMenuCode=F3", "roleInfoVO.type=S");
		assertTrue(json.contains("\"rolename\":\"超级管理员\"") && !json.contains("ROL业务角色"));
		// rolusr sees a different set than admin, and sort/order apply: descending by rolename
		// puts ROL流程角色 before ROL单位管理员.
		json = run("rolusr", "findRoleList", "page=1", "rows=10", "theCurrentPageMenuCode=F3", "sort=rolename", "order=desc");
		assertTrue(json, json.indexOf("ROL流程角色") < json.indexOf("ROL单位管理员") && !json.contains("ROL业务角色"));
		// An unknown menu code gives an empty but well-formed page.
		json = run("admin", "findRoleList", "page=1", "rows=10", "theCurrentPageMenuCode=NOPE");
		assertEquals("{\"rows\":[],\"total\":0}", json);
		// A name filter that matches nothing still returns the same empty-page JSON.
		json = run("admin", "findRoleList", "page=1", "rows=10", "theCurrentPageMenuCode=F3", "roleInfoVO.rolename=from");
		assertEquals("{\"rows\":[],\"total\":0}", json);
	}

	// Add, load, modify, delete; a role with users is refused.
	public void testSaveModifyDeleteRole() throws Exception {
		// id 0 creates a new role. The reply only reports success, so the new id is read back
		// through the list.
		String json = run("admin", "saveRole", "roleInfoVO.id=0", "roleInfoVO.rolename=ROL测试新增", "roleInfoVO.type=B");
		assertTrue(json, json.contains("\"result\":true"));
		json = run("admin", "findRoleList", "page=1", "rows=10", "theCurrentPageMenuCode=F3", "roleInfoVO.rolename=ROL测试新增");
		assertTrue(json, json.contains("\"total\":1"));
		// The greedy .* makes the regex keep the last "id":<digits> in the reply. With exactly one
		// row, that is the new role's id.
		String id = json.replaceAll(".*\"id\":(\\d+).*", "$1");
		json = run("admin", "initModifyRole", "roleInfoVO.id=" + id);
		// creator, orgcode and state were not sent in the request, so the server filled them.
		assertTrue(json, json.contains("\"creator\":\"admin\"") && json.contains("\"orgcode\":\"32000000000001\"") && json.contains("\"state\":\"N\""));
		run("admin", "saveRole", "roleInfoVO.id=" + id, "roleInfoVO.rolename=ROL测试改名", "roleInfoVO.type=F", "roleInfoVO.remark=改");
		json = run("admin", "initModifyRole", "roleInfoVO.id=" + id);
		assertTrue(json, json.contains("\"modifier\":\"admin\"") && json.contains("\"rolename\":\"ROL测试改名\"") && json.contains("\"type\":\"F\""));
		// An id that matches no role is reported as a failed modify and not turned into an insert.
		json = run("admin", "saveRole", "roleInfoVO.id=999999", "roleInfoVO.rolename=x");
		assertTrue(json.contains("修改角色失败!") && json.contains(FAIL));

		// Role 100 has users, so deleting it is refused. The new role has none and is removed.
		json = run("admin", "deleteRole", "selIds=100");
		assertTrue(json.contains("该角色已经分配了人员，不能删除！") && json.contains(FAIL));
		json = run("admin", "deleteRole", "selIds=" + id);
		assertTrue(json.contains("删除角色成功！"));
		json = run("admin", "findRoleList", "page=1", "rows=10", "theCurrentPageMenuCode=F3", "roleInfoVO.rolename=ROL测试");
		// The prefix ROL测试 would match the renamed role, so a total of 0 confirms the delete.
		assertTrue(json, json.contains("\"total\":0"));
	}

	// Users of a role and roles of a user, both ways; the user list is scoped to the caller.
	public void testRoleUsersAndUserRoles() throws Exception {
		String json = run("admin", "findUserList", "page=1", "rows=10", "userInfoVO.orgCode=ROL10000000101");
		assertTrue(json, json.contains("\"total\":1") && json.contains("\"username\":\"rolusr\""));

		// Here selIds carries user names, not numeric ids.
		json = run("admin", "saveRoleSetUser", "roleInfoVO.id=102", "selIds=rolusr,admin");
		assertTrue(json.contains("保存成功！"));
		// Each caller sees only the role's users within its own scope. rolusr sees itself along
		// with its unit short name, while admin sees only admin.
		json = run("rolusr", "findUserListByRoleId", "roleInfoVO.id=102", "theCurrentPageMenuCode=F3");
		assertTrue(json, json.contains("\"username\":\"rolusr\"") && json.contains("\"unitShortName\":\"ROL总部\"") && !json.contains("admin"));
		json = run("admin", "findUserListByRoleId", "roleInfoVO.id=102", "theCurrentPageMenuCode=F3");
		assertTrue(json, json.contains("\"username\":\"admin\"") && !json.contains("rolusr"));
		// An empty selIds removes every user from the role.
		run("admin", "saveRoleSetUser", "roleInfoVO.id=102", "selIds=");
		assertEquals("[]", run("rolusr", "findUserListByRoleId", "roleInfoVO.id=102", "theCurrentPageMenuCode=F3"));

		// The save replaces the user's role set. After 102,101 both are checked; after 101 alone,
		// 102 is still listed but unchecked.
		json = run("admin", "saveUserSetRole", "userInfoVO.username=rolusr", "selIds=102,101");
		assertTrue(json.contains("保存成功！"));
		json = run("rolusr", "findRoleListByUserid", "userInfoVO.username=rolusr", "theCurrentPageMenuCode=F3", "page=1", "rows=10");
		assertTrue(json, json.contains("\"id\":101,\"ischeck\":true") && json.contains("\"id\":102,\"ischeck\":true"));
		run("admin", "saveUserSetRole", "userInfoVO.username=rolusr", "selIds=101");
		json = run("rolusr", "findRoleListByUserid", "userInfoVO.username=rolusr", "theCurrentPageMenuCode=F3", "page=1", "rows=10");
		assertTrue(json, json.contains("\"id\":101,\"ischeck\":true") && json.contains("\"id\":102,\"ischeck\":false"));
		// Role 101 is listed before 102.
		assertTrue(json.indexOf("\"id\":101") < json.indexOf("\"id\":102"));
		// With operate=clearData the reply is an empty list, even though rolusr has a role.
		assertEquals("[]", run("admin", "findRoleListByUserid", "userInfoVO.username=rolusr", "operate=clearData"));
		// A non-numeric role id makes the save fail with a message rather than an exception.
		json = run("admin", "saveUserSetRole", "userInfoVO.username=rolusr", "selIds=x");
		assertTrue(json.contains("保存失败！") && json.contains(FAIL));
	}

	// Org types, then the org tree below a code, scoped to the caller.
	public void testOrganizations() throws Exception {
		String json = run("admin", "findOrganizationList");
		assertTrue(json, json.contains("\"orgType\":\"ROL1\"") && json.contains("\"text\":\"角色测试组织\""));
		json = run("rolusr", "findOrganization", "orgCode=ROOT", "orgType=ROL1", "theCurrentPageMenuCode=F3");
		assertTrue(json, json.contains("\"code\":\"ROL10000000100\"") && json.contains("\"text\":\"ROL总部\""));
		json = run("rolusr", "findOrganizationList", "orgCode=ROL10000000100", "orgType=ROL1", "theCurrentPageMenuCode=F3");
		assertTrue(json, json.contains("ROL市场部") && json.contains("ROL人事部"));
		assertEquals("[]", run("admin", "findOrganization", "orgCode=ROOT", "orgType=ROL1", "theCurrentPageMenuCode=F3"));
	}

	// Menu grants (menu path) and button grants ("F" path), read back through the grid and tree.
	public void testMenuAndButtonGrants() throws Exception {
		String json = run("admin", "findAllMenu", "id=100");
		assertTrue(json, json.contains("\"code\":\"ROLF1\"") && json.contains("\"code\":\"ROLF2\""));
		// Granting menu 101 alone also shows its buttons ROLADD and ROLDEL as checked in the F
		// grid below, and ROLM appears in the tree.
		assertTrue(run("admin", "RoleAddMenuOrButton", "roleInfoVO.id=102", "selIds=101", "defaultAuthority=2").contains("添加权限成功！"));
		json = run("admin", "findMenuOrButtonGridByMenuId", "roleInfoVO.id=102", "menuVO.id=100", "menuVO.type=M");
		assertTrue(json, json.contains("\"code\":\"ROLF1\",\"desc\":null,\"id\":101,\"ischeck\":true") && json.contains("\"id\":102,\"ischeck\":false"));
		json = run("admin", "findMenuTreeByRoleId", "roleInfoVO.id=102", "id=1");
		assertTrue(json, json.contains("\"code\":\"ROLM\""));
		json = run("admin", "findMenuOrButtonGridByMenuId", "roleInfoVO.id=102", "menuVO.id=101", "menuVO.type=F");
		assertTrue(json, json.contains("\"code\":\"ROLADD\",\"id\":100,\"ischeck\":true") && json.contains("\"code\":\"ROLDEL\",\"id\":101,\"ischeck\":true"));

		// menuVO.type=F with a menu code and button codes takes the button path, and only ROLDEL
		// is removed.
		assertTrue(run("admin", "roleRemoveMenuOrButton", "roleInfoVO.id=102", "menuVO.type=F", "menuVO.code=ROLF1", "codes=ROLDEL").contains("删除权限成功！"));
		json = run("admin", "findMenuOrButtonGridByMenuId", "roleInfoVO.id=102", "menuVO.id=101", "menuVO.type=F");
		assertTrue(json, json.contains("\"code\":\"ROLADD\",\"id\":100,\"ischeck\":true") && json.contains("\"code\":\"ROLDEL\",\"id\":101,\"ischeck\":false"));
		// Re-adding ROLDEL through the same path restores both buttons, as the button list
		// confirms.
		run("admin", "RoleAddMenuOrButton", "roleInfoVO.id=102", "menuVO.type=F", "menuVO.code=ROLF1", "codes=ROLDEL");
		json = run("admin", "findButtonByRoleMenu", "roleInfoVO.id=102", "menuVO.code=ROLF1");
		assertTrue(json, json.contains("ROLADD") && json.contains("ROLDEL"));

		// Removing by selIds=100 empties both the menu tree under 100 and the button list of
		// ROLF1.
		assertTrue(run("admin", "roleRemoveMenuOrButton", "roleInfoVO.id=102", "selIds=100").contains("删除权限成功！"));
		assertEquals("[]", run("admin", "findMenuTreeByRoleId", "roleInfoVO.id=102", "id=100"));
		assertEquals("[]", run("admin", "findButtonByRoleMenu", "roleInfoVO.id=102", "menuVO.code=ROLF1"));
		// A button-path removal with no codes is reported as a failure.
		json = run("admin", "roleRemoveMenuOrButton", "roleInfoVO.id=102", "menuVO.type=F", "menuVO.code=ROLF1");
		assertTrue(json.contains("删除权限失败！") && json.contains(FAIL));
	}

	// Data ranges of a role's menu (preset or custom "4", with and without codes) and of a button.
	public void testDataRanges() throws Exception {
		// On menu 101, role 100 has level 1 checked. Level 4 is offered but unchecked.
		String json = run("admin", "findRoleMenuDataSet", "roleInfoVO.id=100", "menuVO.id=101");
		assertTrue(json, json.startsWith("[{\"checked\":true,\"id\":1,\"dataSet\":\"单位\"}") && json.contains("{\"checked\":false,\"id\":4,"));
		// On menu 102 only the custom level 4 is offered, and it is checked.
		assertEquals("[{\"checked\":true,\"id\":4,\"dataSet\":\"自定义\"}]", run("admin", "findRoleMenuDataSet", "roleInfoVO.id=100", "menuVO.id=102"));
		json = run("admin", "findAuthorityByMenucode", "roleInfoVO.id=100", "menuVO.code=ROLF1", "menuVO.authoritydatatype=1");
		assertTrue(json, json.contains("{\"attributes\":{\"code\":\"ROL10000000100\"},\"checked\":true"));

		// custom codes on a flat data type are saved as given
		assertTrue(run("admin", "saveRoleMenuSetAuthroty", "roleInfoVO.id=100", "menuVO.id=102", "defaultAuthority=4", "codes=ROL2").contains("保存成功！"));
		// After the save, ROL1 stays unchecked and ROL2 is checked, exactly as sent in codes.
		json = run("admin", "findAuthorityByMenucode", "roleInfoVO.id=100", "menuVO.code=ROLF2", "menuVO.authoritydatatype=100");
		assertTrue(json, json.contains("{\"code\":\"ROL1\"},\"checked\":false") && json.contains("{\"code\":\"ROL2\"},\"checked\":true"));
		// custom without codes falls back to "0" and clears the range
		run("admin", "saveRoleMenuSetAuthroty", "roleInfoVO.id=100", "menuVO.id=101", "defaultAuthority=4", "codes=");
		json = run("admin", "findRoleMenuDataSet", "roleInfoVO.id=100", "menuVO.id=101");
		assertFalse(json, json.contains("\"checked\":true"));
		json = run("admin", "findAuthorityByMenucode", "roleInfoVO.id=100", "menuVO.code=ROLF1", "menuVO.authoritydatatype=1");
		assertFalse(json, json.contains("\"checked\":true"));
		// a preset level is stored as chosen
		run("admin", "saveRoleMenuSetAuthroty", "roleInfoVO.id=100", "menuVO.id=101", "defaultAuthority=3");
		// The stored level 3 now shows as the checked entry.
		assertTrue(run("admin", "findRoleMenuDataSet", "roleInfoVO.id=100", "menuVO.id=101").contains("{\"checked\":true,\"id\":3,"));

		// The button's range is saved with only the one org code given.
		assertTrue(run("admin", "saveButtonSetAuthroty", "roleInfoVO.id=100", "menuVO.id=101", "buttonCode=ROLDEL", "codes=ROL10000000102").contains("保存成功！"));
		String btn = "permissionRoleMenuButtonVO.";
		json = run("admin", "findAuthorityByMenuButtonCode", btn + "roleId=100", btn + "menuCode=ROLF1", btn + "dataType=1", btn + "buttonCode=ROLDEL", "setButtonOrgCode=ROL10000000100");
		// Only the saved code, ROL10000000102, is checked among the codes listed under
		// ROL10000000100.
		assertTrue(json, json.contains("{\"code\":\"ROL10000000101\"},\"checked\":false") && json.contains("{\"code\":\"ROL10000000102\"},\"checked\":true"));
		// Unlike the menu save above, the button save without codes fails rather than falling
		// back.
		json = run("admin", "saveButtonSetAuthroty", "roleInfoVO.id=100", "menuVO.id=101", "buttonCode=ROLDEL");
		assertTrue(json.contains("保存失败！") && json.contains(FAIL));

		// a role without a grant on the menu has an empty range, for the menu and for a button
		assertEquals("[]", run("admin", "findAuthorityByMenucode", "roleInfoVO.id=102", "menuVO.code=ROLF1", "menuVO.authoritydatatype=1"));
		assertEquals("[]", run("admin", "findAuthorityByMenuButtonCode", btn + "roleId=102", btn + "menuCode=ROLF1", btn + "dataType=1", btn + "buttonCode=ROLDEL"));
	}

	// Service calls beside the handlers that share the role-user table and the data-range HQL.
	public void testServiceRoleUserDeletesAndTypedRange() throws Exception {
		// Service calls run inside the same rolled-back transaction, so the handler calls after
		// them see their changes.
		PermissionSetService service = applicationContext.getBean(PermissionSetService.class);
		java.util.List<?> roles = service.findUserRole("rolusr");
		// rolusr starts with exactly one role, ROL单位管理员.
		assertEquals(1, roles.size());
		assertEquals("ROL单位管理员", ((PermissionRoleInfoVO) roles.get(0)).getRolename());
		// After role 100 is removed from user "1", admin's list shows role 100 unchecked.
		service.deleteUserRole("1", new String[] { "100" });
		String json = run("admin", "findRoleListByUserid", "userInfoVO.username=admin", "theCurrentPageMenuCode=F3", "page=1", "rows=10");
		assertTrue(json, json.contains("\"id\":100,\"ischeck\":false"));
		// After this call, role 101 has no users in rolusr's scope.
		service.deleteRoleUser("101", new String[] { "100" });
		assertEquals("[]", run("rolusr", "findUserListByRoleId", "roleInfoVO.id=101", "theCurrentPageMenuCode=F3"));
		// Calling the service directly with level 4 and code ROL2 gives the same read-back as the
		// saveRoleMenuSetAuthroty handler in testDataRanges.
		service.saveRoleMenuDataRange("100", "102", "100", "4", new String[] { "ROL2" });
		json = run("admin", "findAuthorityByMenucode", "roleInfoVO.id=100", "menuVO.code=ROLF2", "menuVO.authoritydatatype=100");
		assertTrue(json, json.contains("{\"code\":\"ROL1\"},\"checked\":false") && json.contains("{\"code\":\"ROL2\"},\"checked\":true"));
	}

	// Without a session user or the SSO cookie the handler is not reached; handler errors come back as a MessageVO.
	public void testNoLoginAndErrorMessage() throws Exception {
		// The NoLoginException from prepare() ends the request before findRoleTypes writes its list.
		assertEquals("", run(null, "findRoleTypes"));
		// An SSO cookie whose account LoginFilter did not turn into a session user does not sign in either.
		request = new MockHttpServletRequest();
		response = new MockHttpServletResponse();
		// Uses the cookie name that LoginFilter reads. The reply stays empty, just as it does with
		// no cookie at all.
		request.setCookies(new Cookie(AppConstant.SSO_LOGIN_COOKIE_ACCOUNT, "nobody"));
		assertEquals("", executeAction("/roleAction_findRoleTypes.action"));
		// A non-numeric menu id makes findAllMenu fail. The error comes back as the full MessageVO
		// JSON, with message, result, timeout and type.
		String json = run("admin", "findAllMenu", "id=x");
		assertEquals("{\"message\":\"获取菜单失败！\",\"result\":false,\"timeout\":null,\"type\":\"error\"}", json);
	}
}
