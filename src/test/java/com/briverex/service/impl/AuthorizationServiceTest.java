/*
 * Exercises the authorization service and DAO against seeded data: menu, button and data-scope
 * checks for a user holding role 200 and for a user with no role. It also covers the HQL and SQL
 * fragments the service returns for embedding in other queries, such as the text of an "in (...)"
 * clause. Each test runs in a Spring test transaction that is rolled back, so the deletes and
 * inserts made inside tests do not persist. The hql helper runs on the current Hibernate session,
 * which shares that transaction with the services.
 */
package com.briverex.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briverex.dao.AuthorizationDao;
import com.briverex.model.pojo.PermissionDataRange;
import com.briverex.model.pojo.PermissionDatatypeInfo;
import com.briverex.model.pojo.PermissionMenuButton;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.UserInfoVO;
import com.briverex.service.AuthorizationService;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * 权限判断与数据范围：seed-auth.sql 的 auth_user(角色200，综合部)与没有角色的 auth_none
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
@Transactional
public class AuthorizationServiceTest {

	/**
	 * Org codes used as data scope: the tests show DEPT as the scope of menu AUTHF1 alone and UNIT
	 * as the scope of its AUTHADD button.
	 */
	private static final String UNIT = "32000000000001";
	private static final String DEPT = "32000000000002";

	@Resource
	private AuthorizationService authorizationService;
	@Resource
	private AuthorizationDao authorizationDao;
	@Resource
	private SessionFactory sessionFactory;

	/**
	 * With no roles passed, varargs gives an empty array, not null; a null user is passed where
	 * flow users are looked up by role.
	 */
	private static AuthorizationParam param(String user, String menu, String button, String... roles) {
		AuthorizationParam p = new AuthorizationParam();
		p.setUserId(user);
		p.setMenuCode(menu);
		p.setButtonCode(button);
		p.setRoleId(roles);
		return p;
	}

	/**
	 * Runs on the current session, so it sees uncommitted changes of the test such as a deleted
	 * grant.
	 */
	private List<?> hql(String hql) {
		return sessionFactory.getCurrentSession().createQuery(hql).list();
	}

	/** 菜单、按钮、数据的权限判断：有授权与无授权的用户 */
	@Test
	public void testAuthorizationAnswers() {
		assertTrue(authorizationService.isAuthorizationMenu("auth_user", "AUTHF1"));
		assertFalse(authorizationService.isAuthorizationMenu("auth_user", "F3"));
		assertFalse(authorizationService.isAuthorizationMenu("auth_none", "AUTHF1"));

		assertTrue(authorizationService.isAuthorizationButton("auth_user", "AUTHF1", "AUTHADD"));
		assertFalse(authorizationService.isAuthorizationButton("auth_user", "AUTHF2", "AUTHADD"));
		assertFalse(authorizationService.isAuthorizationButton("auth_none", "AUTHF1", "AUTHADD"));

		// The menu alone covers DEPT but not UNIT; adding button AUTHADD switches to the button's
		// own range, which covers UNIT.
		assertTrue(authorizationService.isAuthorizationData(DEPT, param("auth_user", "AUTHF1", null)));
		assertFalse(authorizationService.isAuthorizationData(UNIT, param("auth_user", "AUTHF1", null)));
		assertTrue(authorizationService.isAuthorizationData(UNIT, param("auth_user", "AUTHF1", "AUTHADD")));
		assertFalse(authorizationService.isAuthorizationData(DEPT, param("auth_none", "AUTHF1", null)));

		// 用户可访问菜单的HQL：文本嵌入其他查询中执行
		UserInfoVO user = new UserInfoVO();
		user.setUserid("auth_user");
		// The returned text only works inside an "in(...)" clause; here it resolves to three
		// menus, including module AUTHM. The complete HQL is a standalone query giving the same
		// three rows.
		assertEquals(Arrays.asList("AUTHF1", "AUTHF2", "AUTHM"), hql("select m.code from Menu m where m.id in("
				+ authorizationService.findAuthorizationMenus(user) + ") order by m.code"));
		assertEquals(3, hql(authorizationService.findAuthorizationMenusCompleteHQL(user)).size());
		user.setUserid("auth_none");
		assertTrue(hql(authorizationService.findAuthorizationMenusCompleteHQL(user)).isEmpty());
	}

	/** 删除角色的一个按钮授权：按钮共用的角色菜单授权保留 */
	@Test
	public void testButtonRemovedMenuGrantKept() {
		// Removes the menu-button grant with id 200 and flushes, so the service's queries in the
		// same transaction no longer find it.
		sessionFactory.getCurrentSession().delete(sessionFactory.getCurrentSession().get(PermissionMenuButton.class, 200L));
		sessionFactory.getCurrentSession().flush();
		assertFalse(authorizationService.isAuthorizationButton("auth_user", "AUTHF1", "AUTHADD"));
		assertTrue(authorizationService.isAuthorizationMenu("auth_user", "AUTHF1"));
	}

	/** 数据范围的HQL/SQL文本在查询中使用：树形(机构层级)、非树形(代码列表)、无权限('-1') */
	@Test
	public void testScopingTextUsedInQueries() {
		String menuScope = authorizationService.findAuthorizationCompleteHQL(param("auth_user", "AUTHF1", null));
		assertEquals(Arrays.asList(DEPT), hql("select o.orgCode from OrgInfo o where o.orgCode in (" + menuScope + ")"));
		// 按钮有数据权限时以按钮为准(总公司及下级)
		String buttonScope = authorizationService.findAuthorizationCompleteHQL(param("auth_user", "AUTHF1", "AUTHADD"));
		List<?> orgs = hql("select o.orgCode from OrgInfo o where o.orgCode in (" + buttonScope + ")");
		assertTrue(orgs.contains(UNIT) && orgs.contains(DEPT));
		// AUTHF2 scopes by org type rather than the org hierarchy, so its fragment is a list of
		// type codes and matches only "3200".
		String typeScope = authorizationService.findAuthorizationCompleteHQL(param("auth_user", "AUTHF2", null));
		assertEquals(Arrays.asList("3200"), hql("select t.orgType from OrgType t where t.orgType in (" + typeScope + ")"));

		String none = authorizationService.findAuthorizationCompleteHQL(param("auth_none", "AUTHF1", null));
		// With no grant, the literal '-1' is returned; it keeps "in (...)" valid while matching no
		// row. An unknown menu gets the same text.
		assertEquals("'-1'", none);
		assertTrue(hql("select o.orgCode from OrgInfo o where o.orgCode in (" + none + ")").isEmpty());
		assertEquals("'-1'", authorizationService.findAuthorizationCompleteHQL(param("auth_user", "NO_SUCH_MENU", null)));

		// The SQL variant targets table and column names and is run as a native query, giving the
		// same single DEPT.
		String sql = authorizationService.findAuthorizationCompleteSQL(param("auth_user", "AUTHF1", null));
		assertEquals(Arrays.asList(DEPT), sessionFactory.getCurrentSession()
				.createSQLQuery("select o.ORGCODE from T_SY_ORG_INFO o where o.ORGCODE in (" + sql + ")").list());
	}

	/** 用户有两个角色且都授了该菜单时，按钮的数据范围与数据类型 */
	@Test
	public void testDataRangeOfUserWithTwoRoles() {
		// Adds role 1 for auth_user inside this transaction, so two roles now grant AUTHF1; one
		// range and one data type are still expected, not one per role.
		sessionFactory.getCurrentSession().createSQLQuery(
				"insert into T_SY_PERMISSION_ROLE_USER (id, ROLEID, USERNAME) values (209, 1, 'auth_user')").executeUpdate();
		List<?> ranges = authorizationDao.findAuthorizationDataRange(param("auth_user", "AUTHF1", "AUTHADD"));
		assertEquals(1, ranges.size());
		assertEquals(UNIT, ((PermissionDataRange) ranges.get(0)).getDataCode());
		// The DAO's complete HQL is a full query returning PermissionDatatypeInfo entities, unlike
		// the service's fragment of the same name.
		List<?> types = hql(authorizationDao.findAuthorizationCompleteHQL(param("auth_user", "AUTHF1", "AUTHADD")));
		assertEquals(1, types.size());
		assertEquals(1L, ((PermissionDatatypeInfo) types.get(0)).getId());
	}

	/** 数据范围列表、本单位范围、流程用户 */
	@Test
	public void testDataRangesUnitsAndFlowUsers() {
		assertEquals(Arrays.asList(DEPT), authorizationService.findAuthorizationDataRange(param("auth_user", "AUTHF1", null)));
		assertEquals(Arrays.asList("3200"), authorizationService.findAuthorizationDataRange(param("auth_user", "AUTHF2", null)));
		// A user without a role gets an empty list, not null.
		assertTrue(authorizationService.findAuthorizationDataRange(param("auth_none", "AUTHF1", null)).isEmpty());

		// ForShow 返回授权的原始代码(含默认的本科室)，菜单没有数据类型时为null
		assertEquals(Arrays.asList(DEPT, DEPT), authorizationService.findAuthorizationDataRangeForShow(param("auth_user", "AUTHF1", null)));
		assertEquals(Arrays.asList(UNIT), authorizationService.findAuthorizationDataRangeForShow(param("auth_user", "AUTHF1", "AUTHADD")));
		assertNull(authorizationService.findAuthorizationDataRangeForShow(param("auth_user", "NO_SUCH_MENU", null)));

		// 本单位范围只取机构层级1，且只用于数据类型1
		assertTrue(authorizationService.findAuthorizationUnit(param("auth_user", "AUTHF1", null)).isEmpty());
		assertEquals(Arrays.asList(UNIT), authorizationService.findAuthorizationUnit(param("auth_user", "AUTHF1", "AUTHADD")));
		assertTrue(authorizationService.findAuthorizationUnit(param("auth_user", "AUTHF2", null)).isEmpty());

		// With only a role id and menu, the role's user auth_user is returned.
		assertEquals(Arrays.asList("auth_user"), authorizationService.findFlowUserByRole(param(null, "AUTHF1", null, "200")));
		AuthorizationParam byCode = param(null, "AUTHF1", null, "200");
		// Setting a code narrows the result to users whose scope covers that org: auth_user is
		// kept, admin is not.
		byCode.setCode(DEPT);
		List<Object> users = authorizationService.findFlowUserByRole(byCode);
		assertTrue(users.contains("auth_user") && !users.contains("admin"));
		AuthorizationParam byType = param(null, "AUTHF2", null, "200");
		byType.setCode("3200");
		assertEquals(Arrays.asList("auth_user"), authorizationService.findFlowUserByRole(byType));
		// A type code outside every scope of the role yields an empty list.
		byType.setCode("9999");
		assertTrue(authorizationService.findFlowUserByRole(byType).isEmpty());
	}
}
