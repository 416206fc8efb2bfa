/*
 * Tests the organization service on seeded PPL1 data: one unit and its departments, seen by user
 * ppladmin through menu VORG. A current user is signed in before each test and removed after. Most
 * tests run in a rolled-back transaction, and the row helper flushes and clears the Hibernate
 * session before a JDBC read, so pending writes are visible and later reads hit the database. One
 * test disables the transaction so the service commits on its own, and restores the changed rows
 * in finally.
 */
package com.briverex.service.impl;

import com.briverex.model.BaseVO;
import com.briverex.model.pojo.Unit;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.OrgVO;
import com.briverex.model.vo.SessionUser;
import com.briverex.model.vo.TreeNodeVO;
import com.briverex.service.OrgInfoService;
import com.briverex.util.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 组织机构(seed-people.sql：PPL1类型，单位PPL总部及其部门)；每个测试一个事务，结束时回滚。
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
@Transactional
public class OrgInfoServiceTest {

	/**
	 * Top unit code; the departments used here are 301, 303 and 304 under it, and 302 under 301.
	 */
	static final String UNIT = "PPL10000000300";
	/**
	 * Shared parameter for ppladmin on VORG; param("nobody") builds one for a user with no grant.
	 */
	static final AuthorizationParam P = param("ppladmin");

	@Resource
	private OrgInfoService orgInfoService;
	@Resource
	private SessionFactory sessionFactory;
	@Resource
	private DataSource dataSource;

	static AuthorizationParam param(String user) {
		AuthorizationParam p = new AuthorizationParam();
		p.setUserId(user);
		p.setMenuCode("VORG");
		return p;
	}

	@Before
	public void signIn() {
		SessionUser u = new SessionUser();
		u.setId(300L);
		u.setUserName("ppladmin");
		u.setStaffCode("PPL0001");
		UserUtil.setCurrentUser(u);
	}

	@After
	public void signOut() {
		UserUtil.removeUser();
	}

	/** 写入数据库并清空会话后按代码读出一行，如同下一次请求所见 */
	private Map<String, Object> row(String code) {
		// Flushing pushes pending changes through the test transaction so the JDBC query sees
		// them; clearing makes later service reads reload from the database.
		sessionFactory.getCurrentSession().flush();
		sessionFactory.getCurrentSession().clear();
		return new JdbcTemplate(dataSource).queryForMap("select * from T_SY_ORG_INFO where ORGCODE = ?", code);
	}

	private static List<Object> attr(List<TreeNodeVO> nodes, String key) {
		List<Object> l = new ArrayList<Object>();
		for (TreeNodeVO n : nodes) {
			l.add(n.getAttributes().get(key));
		}
		return l;
	}

	private static List<String> codes(List<OrgVO> orgs) {
		List<String> l = new ArrayList<String>();
		for (OrgVO o : orgs) {
			l.add(o.getOrgCode());
		}
		return l;
	}

	/**
	 * A seqNo of 0 means no order is given, so the service places the org last.
	 */
	private static OrgVO org(String pcode, String name, int seqNo) {
		OrgVO v = new OrgVO("", "2");
		v.setOrgType("PPL1");
		v.setPorgCode(pcode);
		v.setOrgName(name);
		v.setState("N");
		v.setSeqNo(seqNo);
		return v;
	}

	@Test
	public void treesAndGrids() {
		Assert.assertTrue(attr(orgInfoService.findOrgType(), "orgType").contains("PPL1"));
		// "ROOT" asks for the top level, which holds only the unit; a user with no grant gets
		// null, not an empty list.
		List<TreeNodeVO> top = orgInfoService.findOrgCodeTree("PPL1", P, "ROOT");
		Assert.assertEquals("[" + UNIT + "]", attr(top, "code").toString());
		Assert.assertEquals("[PPL10000000301, PPL10000000303, PPL10000000304]",
				attr(orgInfoService.findOrgCodeTree("PPL1", P, UNIT), "code").toString());
		Assert.assertNull(orgInfoService.findOrgCodeTree("PPL1", param("nobody"), "ROOT"));

		BaseVO sort = new BaseVO();
		sort.setSort("seqNo");
		sort.setOrder("desc");
		// Sorted by seqNo descending, the departments come back in reverse. Level and state come
		// back as display text, not codes.
		List<OrgVO> grid = orgInfoService.findOrgCode("PPL1", UNIT, P, sort);
		Assert.assertEquals("[PPL10000000304, PPL10000000303, PPL10000000301]", codes(grid).toString());
		Assert.assertEquals("一级部门", grid.get(0).getOrgLevel());
		Assert.assertEquals("启用", grid.get(0).getState());
		// With no parent, all five visible PPL1 orgs are listed; nobody gets an empty list.
		Assert.assertEquals(5, orgInfoService.findOrgCode("PPL1", P).size());
		Assert.assertTrue(orgInfoService.findOrgCode("PPL1", param("nobody")).isEmpty());
		Assert.assertEquals("[" + UNIT + "]", codes(orgInfoService.findUnitOrgCode(P)).toString());
		Assert.assertEquals("PPL总部", orgInfoService.findMapUnitOrgCode(P).get(0).get("text"));

		List<TreeNodeVO> unit = orgInfoService.findOrgTreeOfUnit("PPL1", UNIT);
		Assert.assertEquals(1, unit.size());
		// The unit has three direct children, and 302 sits under the first one, 301.
		Assert.assertEquals(3, unit.get(0).getChildren().size());
		Assert.assertEquals("PPL测试科", unit.get(0).getChildren().get(0).getChildren().get(0).getText());
		Assert.assertEquals(UNIT, orgInfoService.getOrgTreeOfUnit("PPL1", UNIT).get(0).getId());
		Assert.assertEquals("[PPL10000000302]",
				attr(orgInfoService.findOrgTreeByLevel("PPL1", "PPL10000000301", UNIT), "code").toString());
	}

	@Test
	public void lookups() {
		Assert.assertEquals("PPL研发部", orgInfoService.findNameByCode("PPL10000000301"));
		// The unit is at level "0".
		Assert.assertEquals("0", orgInfoService.findLevelByCode(UNIT));
		Assert.assertEquals("PPL10000000301", orgInfoService.findPreOrgCode("PPL10000000302"));
		Assert.assertEquals(UNIT, orgInfoService.findUnitCodeByUser("PPL0002"));
		Assert.assertEquals(UNIT, orgInfoService.findOrgByDept("PPL10000000302"));
		Assert.assertNull(orgInfoService.findOrgByDept("NOPE"));
		// A first-level department's level code is the unit's 0030 plus a four-digit sequence.
		Assert.assertEquals("00300001", orgInfoService.findOrgInfoByCode("PPL10000000301").getLevelCode());
		Assert.assertEquals("[PPL10000000301, PPL10000000303, PPL10000000304]",
				codes(orgInfoService.findOrgInfoByPcode(UNIT)).toString());
		// An unknown parent gives null rather than an empty list.
		Assert.assertNull(orgInfoService.findOrgInfoByPcode("NOPE"));
	}

	@Test
	public void addModifyDelete() throws Exception {
		// 代码=类型+最大号加一，层级码=同级最大加一，未给排序码时排最后
		OrgVO a = org(UNIT, "PPL新部门", 0);
		// 0 means added. Worked case: the largest code PPL10000000304 plus one gives
		// PPL10000000305, the largest sibling level code 00300003 plus one gives 00300004, and
		// seqNo 0 becomes 4, after the three existing departments.
		Assert.assertEquals(0, orgInfoService.addOrgCode(a, P));
		Map<String, Object> r = row("PPL10000000305");
		Assert.assertEquals("00300004", r.get("LEVELCODE"));
		Assert.assertEquals(4, r.get("SEQNO"));
		Assert.assertEquals("ppladmin", r.get("CREATOR"));
		Assert.assertNotNull(r.get("CREATEDATE"));
		// 叶子下的第一个子机构：层级码接在父级之后，父级结点变为closed
		OrgVO b = org("PPL10000000304", "PPL后勤一组", 1);
		Assert.assertEquals(0, orgInfoService.addOrgCode(b, P));
		// Parent 304 has level 00300003, so its first child gets 00300003 plus 0001.
		Assert.assertEquals("003000030001", row(b.getOrgCode()).get("LEVELCODE"));
		Assert.assertEquals("closed", row("PPL10000000304").get("TREESTATE"));
		// A second department with an existing sibling name returns 2; a parent outside the user's
		// scope returns 1.
		Assert.assertEquals(2, orgInfoService.addOrgCode(org(UNIT, "PPL财务部", 0), P));
		Assert.assertEquals(1, orgInfoService.addOrgCode(org("32000000000001", "PPL越权", 0), P));

		OrgVO m = orgInfoService.findOrgInfoByCode("PPL10000000303");
		m.setOrgName("PPL财务部改");
		m.setSeqNo(1);
		// Moving 303 to sequence 1 pushes 301 to 2, and the creation date survives the update.
		Assert.assertEquals(0, orgInfoService.modifyOrgCode(m, P));
		r = row("PPL10000000303");
		Assert.assertEquals("PPL财务部改", r.get("ORGNAME"));
		Assert.assertEquals(1, r.get("SEQNO"));
		Assert.assertNotNull(r.get("CREATEDATE"));
		Assert.assertEquals(2, row("PPL10000000301").get("SEQNO"));
		m.setOrgName("PPL研发部");
		// Renaming to a sibling's name is refused with 2, as when adding.
		Assert.assertEquals(2, orgInfoService.modifyOrgCode(m, P));

		orgInfoService.deleteOrgCode(new String[] { a.getOrgCode(), b.getOrgCode() });
		Assert.assertNull(orgInfoService.findOrgInfoByCode(b.getOrgCode()));
	}

	@Test
	public void stateChangeRefusedWhileActiveStaffRemain() throws Exception {
		// 301 is refused because it has active staff, and its child 302 also stays N.
		Assert.assertFalse(orgInfoService.modifyOrgState(new String[] { "PPL10000000301" }, "U"));
		Assert.assertEquals("N", row("PPL10000000302").get("STATE"));
		OrgVO c = org("PPL10000000304", "PPL后勤一组", 0);
		orgInfoService.addOrgCode(c, P);
		// 304 can be disabled, and its new child c is disabled with it; re-enabling records
		// ppladmin as modifier.
		Assert.assertTrue(orgInfoService.modifyOrgState(new String[] { "PPL10000000304" }, "U"));
		Assert.assertEquals("U", row(c.getOrgCode()).get("STATE"));
		Assert.assertTrue(orgInfoService.modifyOrgState(new String[] { "PPL10000000304" }, "N"));
		Assert.assertEquals("N", row("PPL10000000304").get("STATE"));
		Assert.assertEquals("ppladmin", row("PPL10000000304").get("MODIFIER"));
	}

	/** 一次停用两个机构，在职人员先在后一个、再在前一个：整批都不停用，另一个也不停用(服务自己的事务，结束时还原) */
	@Test
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public void stateChangeRefusedForOneLeavesBothEnabled() throws Exception {
		// With no test transaction, the service commits; finally moves staff PPL0003 back to 303
		// and resets any org whose state changed.
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String where = " where ORGCODE in ('PPL10000000303', 'PPL10000000304')";
		try {
			// The active staff member is placed first in 304, the last org of the batch, then in
			// 303, the first; both runs must leave both orgs at N.
			for (String org : new String[] { "PPL10000000304", "PPL10000000303" }) {
				jdbc.update("update T_SY_STAFF_BASE set ORG = ? where STAFFCODE = 'PPL0003'", org);
				Assert.assertFalse(orgInfoService.modifyOrgState(new String[] { "PPL10000000303", "PPL10000000304" }, "U"));
				Assert.assertEquals(Arrays.asList("N", "N"), jdbc.queryForList("select STATE from T_SY_ORG_INFO" + where, String.class));
			}
		} finally {
			jdbc.update("update T_SY_STAFF_BASE set ORG = 'PPL10000000303' where STAFFCODE = 'PPL0003'");
			jdbc.update("update T_SY_ORG_INFO set STATE = 'N', MODIFIER = null, MODIFIERDATE = null" + where + " and STATE <> 'N'");
		}
	}

	/** 删除下级单位(T_SY_UNIT)：上级单位保留 */
	@Test
	public void childUnitRemovedParentKept() {
		Session s = sessionFactory.getCurrentSession();
		// A parent unit and its child are inserted; deleting the child entity must leave the
		// parent, so one PPLU row remains.
		s.createSQLQuery("insert into T_SY_UNIT (ID, CODE, NAME, SEQUENCE, PARENTCODE) values (300, 'PPLU0', '上级', 1, null), (301, 'PPLU1', '下级', 1, 'PPLU0')").executeUpdate();
		s.delete(s.get(Unit.class, 301L));
		s.flush();
		Assert.assertEquals(1, new JdbcTemplate(dataSource).queryForObject("select count(*) from T_SY_UNIT where CODE like 'PPLU%'", Integer.class).intValue());
	}
}
