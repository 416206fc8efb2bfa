/*
 * Tests menu maintenance, permission-filtered menu trees and per-user common menus without a
 * test-wide transaction, so each service call commits its own work. Results are read back through
 * a JdbcTemplate on the same DataSource. finally blocks delete the rows that were created,
 * matching them by code or level-code prefix. One test instead wraps a DAO call in a rollback-only
 * TransactionTemplate so it can start from an empty menu table. The common-menu test signs a user
 * in through UserUtil, and the @After method signs out.
 */
package com.briverex.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briverex.dao.MenuDao;
import com.briverex.model.pojo.Menu;
import com.briverex.model.vo.FieldVO;
import com.briverex.model.vo.MenuVO;
import com.briverex.model.vo.MessageVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.SessionUser;
import com.briverex.model.vo.TreeNodeVO;
import com.briverex.service.MenuService;
import com.briverex.service.UserCommonMenuService;
import com.briverex.util.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 菜单维护、菜单树与常用菜单：每次调用走服务自己的事务，结果从数据库读回，测试数据在finally中清除
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
public class MenuServiceTest {

	@Resource
	private MenuService menuService;
	@Resource
	private UserCommonMenuService userCommonMenuService;
	@Resource
	private DataSource dataSource;
	@Resource
	private MenuDao menuDao;
	@Resource
	private SessionFactory sessionFactory;
	@Resource
	private PlatformTransactionManager transactionManager;

	@After
	public void signOut() {
		// Runs after every test so the user set in testCommonMenus is not seen by the next test.
		UserUtil.removeUser();
	}

	private JdbcTemplate jdbc() {
		return new JdbcTemplate(dataSource);
	}

	/**
	 * A null data type is passed for modules; addMenu and updateMenu read these fields.
	 */
	private static MenuVO vo(long pid, String code, String name, String type, Long dataType) {
		MenuVO vo = new MenuVO();
		vo.setPid(pid);
		vo.setCode(code);
		vo.setName(name);
		vo.setType(type);
		vo.setAuthoritydatatype(dataType);
		return vo;
	}

	private static List<String> codes(List<?> nodes) {
		List<String> list = new ArrayList<String>();
		for (Object o : nodes) {
			// Service calls return tree nodes, Menu entities or MenuVOs, so the code is taken from
			// whichever kind each element is; anything else is cast to MenuVO.
			list.add(o instanceof TreeNodeVO ? (String) ((TreeNodeVO) o).getAttributes().get("code")
					: o instanceof Menu ? ((Menu) o).getCode() : ((MenuVO) o).getCode());
		}
		return list;
	}

	/** 新增(层级码、授权超级角色)、修改、删除菜单，字段增改删 */
	@Test
	public void testAddUpdateDeleteMenu() {
		JdbcTemplate jdbc = jdbc();
		try {
			// 模块菜单没有数据类型，授权超级角色时数据类型记为0
			TreeNodeVO module = menuService.addMenu(vo(200, "AUTHT_M", "测试模块", "模块", null));
			long moduleId = Long.parseLong(module.getId());
			Map<String, Object> row = jdbc.queryForMap("select * from T_SY_MENU where id=?", moduleId);
			// The type given as its display word is stored as code M, and a module node starts
			// closed.
			assertEquals("M", row.get("type"));
			assertEquals("closed", row.get("treestatus"));
			// 按"模块"修改：仍是模块，树中关闭
			MenuVO mod = vo(200, null, "测试模块", "模块", null);
			mod.setId(moduleId);
			menuService.updateMenu(mod);
			assertEquals("closed", jdbc.queryForObject("select TREESTATUS from T_SY_MENU where id=?", String.class, moduleId));
			String moduleLevel = (String) row.get("levelcode");
			// Level code of the new module: the parent's 00010200 plus a four-digit sequence.
			assertTrue(moduleLevel.matches("00010200\\d{4}"));
			assertEquals(0L, jdbc.queryForObject("select r.DATATYPE from T_SY_PERMISSION_ROLE_MENU r join T_SY_PERMISSION_ROLE_INFO i"
					+ " on i.id=r.ROLEID and i.TYPE='S' where r.MENUCODE='AUTHT_M'", Long.class).longValue());

			// 功能菜单挂在新模块下：层级码是父层级码加四位序号
			MenuVO fvo = vo(moduleId, "AUTHT_F", "测试功能", "F", 1L);
			fvo.setAddress("auth/test.jsp");
			TreeNodeVO func = menuService.addMenu(fvo);
			long funcId = Long.parseLong(func.getId());
			assertEquals(moduleLevel + "0001", jdbc.queryForObject("select LEVELCODE from T_SY_MENU where id=?", String.class, funcId));
			assertEquals(1L, jdbc.queryForObject("select r.DATATYPE from T_SY_PERMISSION_ROLE_MENU r join T_SY_PERMISSION_ROLE_INFO i"
					+ " on i.id=r.ROLEID and i.TYPE='S' where r.MENUCODE='AUTHT_F'", Long.class).longValue());

			// 重新生成层级码和菜单编码
			assertEquals(moduleLevel + funcId, menuService.generateLevelCode(moduleId, funcId));
			// The generated code is also written to the row, as the next assertion reads it back
			// from the table.
			assertEquals("F" + funcId, menuService.generateMenuCode(funcId));
			assertEquals("F" + funcId, jdbc.queryForObject("select CODE from T_SY_MENU where id=?", String.class, funcId));

			MenuVO upd = vo(moduleId, null, "测试功能改", "F", 200L);
			upd.setId(funcId);
			upd.setAddress("auth/test2.jsp");
			upd.setSeqno(7);
			menuService.updateMenu(upd);
			row = jdbc.queryForMap("select * from T_SY_MENU where id=?", funcId);
			// The keys are lower case because the map from queryForMap ignores case. The new data
			// type 200 replaces 1, and a function menu stays open.
			assertEquals(Arrays.asList("测试功能改", "auth/test2.jsp", "F", "open", 200L, 7),
					Arrays.asList(row.get("name"), row.get("address"), row.get("type"), row.get("treestatus"), row.get("datatype"), row.get("seqno")));

			// 有子菜单的模块不能删除；叶子菜单标记为D
			Map<String, Object> refused = menuService.delMenu(new long[]{moduleId});
			assertEquals(false, refused.get("status"));
			assertTrue(((String) refused.get("message")).contains("测试模块"));
			assertEquals("N", jdbc.queryForObject("select STATUS from T_SY_MENU where id=?", String.class, moduleId));
			assertEquals(true, menuService.delMenu(new long[]{funcId}).get("status"));
			assertEquals("D", jdbc.queryForObject("select STATUS from T_SY_MENU where id=?", String.class, funcId));
			assertEquals(true, menuService.delMenu(new long[]{moduleId}).get("status"));

			// An empty FieldVO is enough to create a field row; delField removes the row outright,
			// as the count of 0 shows.
			long fieldId = menuService.addField(new FieldVO());
			menuService.delField(fieldId);
			assertEquals(0, jdbc.queryForObject("select count(*) from T_SY_FIELD where id=?", Integer.class, fieldId).intValue());
		} finally {
			// Grants go first, matched by test code prefix or by the codes of created menus, since
			// regenerated codes like "F" plus the id lack the prefix. The id bound keeps seeded
			// menus such as 200 and 201 out of both deletes.
			jdbc.update("delete from T_SY_PERMISSION_ROLE_MENU where MENUCODE like 'AUTHT%' or MENUCODE in"
					+ " (select CODE from T_SY_MENU where LEVELCODE like '00010200%' and id >= 1000)");
			jdbc.update("delete from T_SY_MENU where LEVELCODE like '00010200%' and id >= 1000");
		}
	}

	/** 按SQL新增菜单：菜单表为空时id为1，说明、上级、序号和数据类型照存(事务回滚) */
	@Test
	public void testAddMenuBySqlToEmptyTable() {
		new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
			@Override
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				// Marked rollback-only before anything runs, so the table wipe and the insert are
				// undone even if an assertion throws.
				status.setRollbackOnly();
				sessionFactory.getCurrentSession().createSQLQuery("delete from T_SY_MENU").executeUpdate();
				MenuVO first = vo(200, "AUTHT_1", "第一个", "F", 1L);
				first.setDesc("说明");
				first.setSeqno(3);
				// With no rows left, the DAO must assign id 1; the row is then read back by that
				// id.
				assertEquals(Long.valueOf(1), menuDao.addMenu(first));
				Object[] row = (Object[]) sessionFactory.getCurrentSession()
						.createSQLQuery("select \"DESC\", PID, SEQNO, DATATYPE from T_SY_MENU where id = 1").list().get(0);
				assertEquals("说明 200 3 1", row[0] + " " + row[1] + " " + row[2] + " " + row[3]);
			}
		});
	}

	/** 按用户权限取菜单树、下级菜单、按钮和按条件查询；以及维护前的检查 */
	@Test
	public void testMenuTreesListsAndChecks() {
		assertEquals(Arrays.asList("AUTHF1", "AUTHF2"), codes(menuService.findMenusTreeByLevel("auth_user", "200")));
		assertEquals(Arrays.asList("AUTHF1", "AUTHF2"), codes(menuService.findMenusBeneathByLevel("auth_user", "200")));
		assertEquals(Arrays.asList("AUTHF1", "AUTHF2"), codes(menuService.findMenusBeneathByCode("auth_user", "AUTHM")));
		assertEquals(Arrays.asList("AUTHF1", "AUTHF2"), codes(menuService.findMenusTree("auth_user", null, "AUTHM")));
		// Asked for menus beneath id 201, only AUTHF1 comes back.
		assertEquals(Arrays.asList("AUTHF1"), codes(menuService.findMenusBeneath("auth_user", 201L)));
		// A user without a role gets an empty tree, and hasAuthority is false for them.
		assertTrue(menuService.findMenusTreeByLevel("auth_none", "200").isEmpty());
		assertTrue(menuService.hasAuthority("auth_user", 200L));
		assertFalse(menuService.hasAuthority("auth_none", 200L));
		// 按钮取自菜单与按钮关系：功能菜单有按钮，模块没有
		assertEquals(Arrays.asList("AUTHADD"), codes(menuService.findButtonList("201")));
		assertTrue(menuService.findButtonList("200").isEmpty());

		MenuVO page = new MenuVO();
		page.setId(200L);
		// One row per page: the total still counts both children, while the first row carries data
		// type 1.
		page.setRows(1);
		PaginationVO children = menuService.findMenusBeneathByLevel(page);
		assertEquals(2, children.getTotal());
		assertEquals(Long.valueOf(1), ((MenuVO) children.getRows().get(0)).getAuthoritydatatype());
		MenuVO cond = new MenuVO();
		cond.setCode("AUTHF");
		cond.setPid(200);
		// The code fragment "AUTHF" under parent 200 matches both function menus.
		assertEquals(2, ((PaginationVO) menuService.findMenuListByCondition(cond)).getTotal());

		MenuVO check = new MenuVO();
		check.setCode("AUTHF1");
		check.setId(200L);
		// With existing code AUTHF1 and module id 200, both checks fail; with an unused code and
		// id 201, both pass.
		assertEquals(false, menuService.checkMenuCode(check));
		assertEquals(false, menuService.checkMenuType(check));
		check.setCode("AUTH_UNUSED");
		check.setId(201L);
		assertEquals(true, menuService.checkMenuCode(check));
		assertEquals(true, menuService.checkMenuType(check));
		// Menu 201 is still granted to a role, so the check returns a failed message; an empty id
		// array returns null instead.
		assertFalse(((MessageVO) menuService.checkRoleMenuCount(new long[]{201})).isResult());
		assertNull(menuService.checkRoleMenuCount(new long[0]));
		// Data-type names are keyed by id; 200 is the org-type data type.
		assertEquals("机构类型", menuService.getDataTypes().get(200L));
	}

	/** 当前用户的常用菜单：整体更新、增加、减少，并在菜单服务中列出 */
	@Test
	public void testCommonMenus() {
		SessionUser user = new SessionUser();
		user.setId(200L);
		user.setUserName("auth_user");
		// The common-menu services take no user argument and act on this signed-in user.
		UserUtil.setCurrentUser(user);
		try {
			// updateCommonMenu replaces the whole list, which leaves AUTHF2 as the only uncommon
			// menu.
			assertTrue(((MessageVO) userCommonMenuService.updateCommonMenu(new String[]{"AUTHF1"})).isResult());
			assertEquals(1, userCommonMenuService.findUserCommonMenuList().getTotal());
			assertEquals(Arrays.asList("AUTHF2"), codes((List<?>) menuService.findUserUncommonMenuList()));

			// saveCommonMenu takes the new list and the previous list; the difference here adds
			// AUTHF2.
			assertTrue(((MessageVO) userCommonMenuService.saveCommonMenu(new String[]{"AUTHF1", "AUTHF2"}, new String[]{"AUTHF1"})).isResult());
			assertEquals(2, userCommonMenuService.findUserCommonMenuList().getTotal());
			List<String> common = codes((List<?>) menuService.findCommonMenuList2());
			assertTrue(common.size() == 2 && common.containsAll(Arrays.asList("AUTHF1", "AUTHF2")));
			assertTrue(codes((List<?>) menuService.findCommonMenuList()).containsAll(common));
			assertTrue(((List<?>) menuService.findUserUncommonMenuList(new MenuVO())).isEmpty());

			// 减少常用菜单只删当前用户的：admin的AUTHF1保留
			jdbc().update("insert into T_SY_USER_COMMON_MENU (id, MENUCODE, USERNAME) values (-200, 'AUTHF1', 'admin')");
			assertTrue(((MessageVO) userCommonMenuService.saveCommonMenu(new String[]{"AUTHF2"}, new String[]{"AUTHF1", "AUTHF2"})).isResult());
			assertEquals(Arrays.asList("AUTHF2"), codes((List<?>) menuService.findCommonMenuList2()));
			assertEquals(1, jdbc().queryForObject("select count(*) from T_SY_USER_COMMON_MENU where USERNAME='admin' and MENUCODE='AUTHF1'", Integer.class).intValue());
			MenuVO cond = new MenuVO();
			cond.setCode("F1");
			// The uncommon list is filtered by code fragment "F1".
			assertEquals(Arrays.asList("AUTHF1"), codes((List<?>) menuService.findUserUncommonMenuList(cond)));
			// 换一个常用菜单(数量不变)：新的保存，旧的删除
			assertTrue(((MessageVO) userCommonMenuService.saveCommonMenu(new String[]{"AUTHF1"}, new String[]{"AUTHF2"})).isResult());
			assertEquals(Arrays.asList("AUTHF1"), codes((List<?>) menuService.findCommonMenuList2()));
		} finally {
			// Passing null clears every common menu of the user.
			userCommonMenuService.updateCommonMenu(null);
			jdbc().update("delete from T_SY_USER_COMMON_MENU where id=-200");
		}
		// The user is still signed in here, since @After runs later, so this confirms the null
		// update left no common menus.
		assertEquals(0, userCommonMenuService.findUserCommonMenuList().getTotal());
	}
}
