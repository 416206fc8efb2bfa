/*
 * Tests user lookups, login checks, maintenance, paged record counts and password checks against
 * seeded users. The class-level @Transactional rolls back every test. Inside one test, the
 * Hibernate session keeps loaded users, and bulk status updates do not change them, so status()
 * clears the session before reading. signIn sets the current user that adding a user (creator id)
 * and the password methods depend on, and signOut clears it after each test. The paging counts are
 * checked on UserInfoDaoImpl directly. UserServiceImpl is also built by hand around a failing DAO
 * proxy to check how errors reach the caller.
 */
package com.briverex.service.impl;

import com.briverex.dao.UserDao;
import com.briverex.dao.impl.UserInfoDaoImpl;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.User;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.SessionUser;
import com.briverex.model.vo.UserInfoVO;
import com.briverex.model.vo.UserVO;
import com.briverex.service.UserInfoService;
import com.briverex.service.UserService;
import com.briverex.util.EncryptionUtil;
import com.briverex.util.UserUtil;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户(seed-people.sql：ppladmin 密码ppl123 启用，pplclerk 密码clerk 停用)；每个测试回滚。
 * userid即登录账户，与username读同一列。
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
@Transactional
public class UserInfoServiceTest {

	@Resource
	private UserInfoService userInfoService;
	@Resource
	private UserService userService;
	@Resource
	private SessionFactory sessionFactory;
	/**
	 * Injected as the implementation class, whose listByPagination and findByPagination overloads
	 * pagedRecordCounts calls directly.
	 */
	@Resource
	private UserInfoDaoImpl userInfoDao;

	/** 清空会话后读出状态，如同下一次请求所见(批量update不改会话中的对象) */
	private String status(Long id) {
		sessionFactory.getCurrentSession().clear();
		return userInfoService.findUserInfoVO(id).getStatus();
	}

	private static void signIn(long id, String name) {
		SessionUser u = new SessionUser();
		u.setId(id);
		u.setUserName(name);
		UserUtil.setCurrentUser(u);
	}

	@After
	public void signOut() {
		UserUtil.removeUser();
	}

	@Test
	public void listsAndLookups() throws Exception {
		UserInfoVO q = new UserInfoVO();
		q.setOrgCode("PPL10000000301");
		// Org PPL10000000301 has one user, and each row carries the org name.
		PaginationVO byOrg = userInfoService.findUserByOrgcode(q, new Pagination(10, 1));
		Assert.assertEquals(1, byOrg.getTotal());
		Assert.assertEquals("PPL研发部", ((UserInfoVO) byOrg.getRows().get(0)).getOrgName());
		q = new UserInfoVO();
		// The username filter "ppl" matches both seed users. Admin comes first, and status is
		// returned as display text, with "启用" for N and "停用" for U.
		q.setUsername("ppl");
		List<?> rows = userInfoService.queryUserInfo(q, 10, 1).getRows();
		Assert.assertEquals("启用", ((UserInfoVO) rows.get(0)).getStatus());
		Assert.assertEquals("停用", ((UserInfoVO) rows.get(1)).getStatus());
		q = new UserInfoVO();
		q.setUserid("ppladmin");
		q.setStatus("N");
		Assert.assertEquals("ppladmin", userInfoService.queryUserInfo(q).get(0).getUsername());
		// The same user id with status U finds nothing.
		q.setStatus("U");
		Assert.assertTrue(userInfoService.queryUserInfo(q).isEmpty());

		Assert.assertTrue(userInfoService.isExist("ppladmin"));
		Assert.assertFalse(userInfoService.isExist("nobody"));
		Assert.assertTrue(userInfoService.isExistByUserName("pplclerk"));
		// findUserId is true when the name is still free, the opposite of isExist.
		Assert.assertFalse(userInfoService.findUserId("ppladmin"));
		Assert.assertTrue(userInfoService.findUserId("pplfree"));
		Assert.assertEquals("pplclerk", userInfoService.getUserInfo(301L).getUsername());
		// This overload compares the stored encrypted password, so only the encrypted form of
		// ppl123 matches and the plain text returns null.
		Assert.assertEquals(Long.valueOf(300), userInfoService.getUserInfo("ppladmin", EncryptionUtil.encrypt("ppl123")).getId());
		Assert.assertNull(userInfoService.getUserInfo("ppladmin", "ppl123"));

		UserInfoVO login = new UserInfoVO();
		login.setUsername("ppladmin");
		login.setPassword("ppl123");
		// The VO overload takes a plain password. For disabled pplclerk it returns null even
		// though the password is correct.
		Assert.assertEquals("PPL研发部", userInfoService.getUserByName(login).getOrgName());
		login.setUsername("pplclerk");
		login.setPassword("clerk");
		Assert.assertNull(userInfoService.getUserByName(login));
		// The name-only overload also returns the disabled user, and returns null for an unknown
		// name.
		Assert.assertEquals("PPL10000000302", userInfoService.getUserByName("pplclerk").getOrgCode());
		Assert.assertNull(userInfoService.getUserByName("nobody"));

		User u = new User();
		u.setUserid("ppladmin");
		u.setPassword(EncryptionUtil.encrypt("ppl123"));
		// getByUserId matches on the user id together with the encrypted password.
		Assert.assertEquals(1, userService.getByUserId(u).size());
		boolean found = false;
		for (UserVO v : userService.findAll(new UserVO())) {
			found |= "ppladmin".equals(v.getUserid()) && "ppladmin".equals(v.getUsername());
		}
		Assert.assertTrue(found);
	}

	@Test
	public void addUpdateEnableDisableDelete() {
		signIn(300L, "ppladmin");
		UserInfoVO n = new UserInfoVO();
		n.setUsername("pplnew");
		n.setPassword("pw1");
		n.setShowName("PPL新用户");
		n.setStaffCode("PPL0003");
		// addUserInfo returns the new id. The saved row holds the encrypted password, status N and
		// the signed-in user 300 as creator.
		Long id = userInfoService.addUserInfo(n);
		Assert.assertTrue(userInfoService.isExist("pplnew"));
		UserInfoVO saved = userInfoService.findUserInfoVO(id);
		Assert.assertEquals(EncryptionUtil.encrypt("pw1"), saved.getPassword());
		Assert.assertEquals("N", saved.getStatus());
		Assert.assertEquals(Long.valueOf(300), userInfoService.getUserInfo(id).getCreatorId());

		// A plain password given on update is stored encrypted.
		saved.setPassword("pw2");
		saved.setShowName("PPL新用户改");
		userInfoService.updateUserInfo(saved);
		Assert.assertEquals(EncryptionUtil.encrypt("pw2"), userInfoService.getUserInfo(id).getPassword());
		saved = userInfoService.findUserInfoVO(id);
		// Saving the row just read back, with its already encrypted password, keeps the same hash
		// rather than encrypting it again.
		userInfoService.updateUserInfo(saved);
		Assert.assertEquals(EncryptionUtil.encrypt("pw2"), userInfoService.getUserInfo(id).getPassword());
		// 密码留空：保留原密码
		saved.setPassword("");
		userInfoService.updateUserInfo(saved);
		Assert.assertEquals(EncryptionUtil.encrypt("pw2"), userInfoService.getUserInfo(id).getPassword());

		// Ids are passed as strings. Disable sets U, enable sets N, and the String[] form of
		// updateUserInfo sets D.
		String[] ids = { String.valueOf(id) };
		Assert.assertTrue(userInfoService.disableUserInfo(ids));
		Assert.assertEquals("U", status(id));
		Assert.assertTrue(userInfoService.enableUserInfo(ids));
		Assert.assertEquals("N", status(id));
		Assert.assertTrue(userInfoService.updateUserInfo(ids));
		Assert.assertEquals("D", status(id));
		// Deleting by staff code PPL0002 marks user 301 as D.
		userInfoService.deleteUserByStaff(new String[] { "PPL0002" });
		Assert.assertEquals("D", status(301L));
		UserInfoVO gone = userInfoService.findUserInfoVO(id);
		// The clear detaches gone before it is passed to deleteUserInfo.
		sessionFactory.getCurrentSession().clear();
		userInfoService.deleteUserInfo(gone);
		Assert.assertNull(userInfoService.getUserInfo(id));
	}

	/** 分页的记录数：大写DISTINCT、select列表中的子查询、?占位参数、命名与列表参数的distinct、@from标记的distinct；统计出错时抛出 */
	@Test
	public void pagedRecordCounts() {
		// Counts taken directly with HQL serve as the expected totals. Because statuses is less
		// than enabled, a count that ignored distinct would not match.
		int users = sessionFactory.getCurrentSession().createQuery("from UserInfo").list().size();
		int statuses = sessionFactory.getCurrentSession().createQuery("select distinct u.status from UserInfo u").list().size();
		int enabled = sessionFactory.getCurrentSession().createQuery("from UserInfo u where u.status = 'N'").list().size();
		Assert.assertTrue(statuses < enabled);
		// Checks an uppercase DISTINCT, then a subquery inside the select list, and then a
		// positional ? parameter.
		Assert.assertEquals(statuses, userInfoDao.listByPagination("select DISTINCT u.status from UserInfo u", new Pagination(10, 1)).getTotal());
		Assert.assertEquals(users, userInfoDao.listByPagination("select u.username, (select count(*) from PermissionRoleUser ru"
				+ " where ru.userName = u.username) from UserInfo u", new Pagination(10, 1)).getTotal());
		Assert.assertEquals(enabled, userInfoDao.listByPagination("select u from UserInfo u where u.status = ?",
				new Object[] { "N" }, new Type[] { StandardBasicTypes.STRING }, new Pagination(10, 1)).getTotal());
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("states", Arrays.asList("N", "U", "D"));
		params.put("name", "%");
		// Checks named and list parameters together with distinct.
		Assert.assertEquals(statuses, userInfoDao.listByPagination("select distinct u.status from UserInfo u"
				+ " where u.status in (:states) and u.username like :name", params, new Pagination(10, 1)).getTotal());
		// Checks findByPagination with the @from marker, both with parameters and with null
		// parameters.
		Assert.assertEquals(statuses, userInfoDao.findByPagination("select distinct u.status @from UserInfo u"
				+ " where u.status in (:states) and u.username like :name", params, new Pagination(10, 1)).getTotal());
		Assert.assertEquals(statuses, userInfoDao.findByPagination("select distinct u.status @from UserInfo u", null, new Pagination(10, 1)).getTotal());
		try {
			// An unknown property given as the extra argument must reach the caller as a
			// RuntimeException, both without and with positional parameters.
			userInfoDao.listByPagination("select u from UserInfo u", new Pagination(10, 1), "u.nosuch");
			Assert.fail();
		} catch (RuntimeException e) {
		}
		try {
			userInfoDao.listByPagination("select u from UserInfo u where u.status = ?0", new Pagination(10, 1), "u.nosuch",
					new Object[] { "N" }, new Type[] { StandardBasicTypes.STRING });
			Assert.fail();
		} catch (RuntimeException e) {
		}
	}

	@Test
	public void lookupFailureReachesCaller() {
		// 数据访问出错(如数据库不可用)时调用方得到异常，而不是null
		UserServiceImpl service = new UserServiceImpl();
		// The proxy throws IllegalStateException on every DAO method. getByUserId must wrap it in
		// UnCheckedException with that cause.
		service.setUserDao((UserDao) Proxy.newProxyInstance(UserDao.class.getClassLoader(), new Class<?>[] { UserDao.class },
				(proxy, method, args) -> { throw new IllegalStateException("数据库不可用"); }));
		try {
			service.getByUserId(new User());
			Assert.fail();
		} catch (UnCheckedException e) {
			Assert.assertTrue(e.getCause() instanceof IllegalStateException);
		}
	}

	@Test
	public void passwordCheck() {
		// 1：通过，-2：为空或不符，0：账号未启用
		signIn(300L, "ppladmin");
		Assert.assertEquals(1, userInfoService.validateOldPwd("ppl123"));
		Assert.assertEquals(-2, userInfoService.validateOldPwd("wrong"));
		// A blank password counts as empty and gives -2.
		Assert.assertEquals(-2, userInfoService.validateOldPwd(" "));
		// updatePassWord changes the signed-in user's password and returns 1. After that the old
		// password fails.
		Assert.assertEquals(1, userInfoService.updatePassWord("ppl456"));
		Assert.assertEquals(1, userInfoService.validateOldPwd("ppl456"));
		Assert.assertEquals(-2, userInfoService.validateOldPwd("ppl123"));
		signIn(301L, "pplclerk");
		// Disabled user pplclerk with the correct password gets 0.
		Assert.assertEquals(0, userInfoService.validateOldPwd("clerk"));
	}
}
