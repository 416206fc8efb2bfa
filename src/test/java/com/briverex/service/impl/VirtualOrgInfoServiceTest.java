/*
 * Exercises the virtual organization service against seeded rows inside a Spring transaction. The
 * first test covers lookups, tree queries and member counts. The second covers adding, editing,
 * reordering, disabling, member assignment and unit-authorization checks. Before each test a fixed
 * administrator is signed in, so the creator written to new rows is known, and that user is
 * removed afterwards. The row helper flushes and clears the Hibernate session before reading a
 * table row with plain SQL, so service writes and direct SQL updates each see the other.
 * Authorization comes from OrgInfoServiceTest.param, and the account nobody is expected to hold no
 * unit rights.
 */
package com.briverex.service.impl;

import com.briverex.model.Pagination;
import com.briverex.model.pojo.user.StaffInfo;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.SessionUser;
import com.briverex.model.vo.StaffVO;
import com.briverex.model.vo.TreeNodeVO;
import com.briverex.model.vo.VirtualOrgInfoVO;
import com.briverex.service.VirtualOrgInfoService;
import com.briverex.util.UserUtil;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * 虚拟组织(seed-people.sql：PPLV类型，项目A(含A1，成员张三、李四)、空的项目B，均属单位PPL总部)；每个测试回滚。
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
@Transactional
public class VirtualOrgInfoServiceTest {

	/**
	 * A has two members and one child, A1. B has neither, which the state and member checks rely
	 * on.
	 */
	static final String A = "PPLV0000000300", A1 = "PPLV0000000301", B = "PPLV0000000302";
	/**
	 * Authorization shared by both tests; its units include the one that owns A, A1 and B.
	 */
	static final AuthorizationParam P = OrgInfoServiceTest.param("ppladmin");

	@Resource
	private VirtualOrgInfoService virtualOrgInfoService;
	@Resource
	private SessionFactory sessionFactory;
	@Resource
	private DataSource dataSource;

	@Before
	public void signIn() {
		SessionUser u = new SessionUser();
		u.setId(300L);
		u.setUserName("ppladmin");
		// The staff code is what the service records as CREATENAME on rows added while signed in.
		u.setStaffCode("PPL0001");
		UserUtil.setCurrentUser(u);
	}

	@After
	public void signOut() {
		// Clears the signed-in user so it does not carry into later tests.
		UserUtil.removeUser();
	}

	private Map<String, Object> row(String code) {
		// Flushing sends pending Hibernate changes to the database, otherwise the SQL query would
		// miss them. Clearing then makes later service reads load rows again instead of returning
		// cached entities, which matters after the raw SQL update in the second test.
		sessionFactory.getCurrentSession().flush();
		sessionFactory.getCurrentSession().clear();
		return new JdbcTemplate(dataSource).queryForMap("select * from T_SY_VIRTUAL_ORG_INFO where VIORGCODE = ?", code);
	}

	/**
	 * Builds an enabled (state N) PPLV organization in the test unit under the given parent code;
	 * a parent of ROOT makes it top level.
	 */
	private static VirtualOrgInfoVO vo(String pcode, String name, int seqNo) {
		VirtualOrgInfoVO v = new VirtualOrgInfoVO();
		v.setViOrgTpe("PPLV");
		v.setViPorgCode(pcode);
		v.setViOrgName(name);
		v.setState("N");
		v.setViOrgUnit(OrgInfoServiceTest.UNIT);
		v.setViSeqNo(seqNo);
		return v;
	}

	/**
	 * Member count of an organization, taken from the total reported for a first page of ten.
	 */
	private long members(String code) {
		return virtualOrgInfoService.findStaffInfoByCode(code, new Pagination(10, 1)).getTotal();
	}

	@Test
	public void treesAndLookups() {
		boolean found = false;
		for (TreeNodeVO t : virtualOrgInfoService.findVirtualOrgType()) {
			// The |= keeps found true once any node matches both the orgtype attribute and the
			// label, wherever it sits in the list.
			found |= "PPLV".equals(t.getAttributes().get("orgtype")) && "PPL项目组".equals(t.getText());
		}
		Assert.assertTrue(found);
		// A null parent yields only the top-level organizations, A and B. Unit and state come back
		// as display names rather than codes.
		List<VirtualOrgInfoVO> top = virtualOrgInfoService.findVirtualOrgCode("PPLV", null, P);
		Assert.assertEquals(2, top.size());
		Assert.assertEquals(A, top.get(0).getViOrgCode());
		Assert.assertEquals("PPL总部", top.get(0).getViOrgUnit());
		Assert.assertEquals("启用", top.get(0).getState());
		// Without a parent argument every PPLV organization the user may see is listed, A1
		// included, hence three.
		Assert.assertEquals(3, virtualOrgInfoService.findVirtualOrgCode("PPLV", P).size());
		// 没有单位权限的用户：没有虚拟组织
		Assert.assertTrue(virtualOrgInfoService.findVirtualOrgCode("PPLV", null, OrgInfoServiceTest.param("nobody")).isEmpty());
		Assert.assertTrue(virtualOrgInfoService.findVirtualOrgCode("PPLV", OrgInfoServiceTest.param("nobody")).isEmpty());
		// The tree under A holds only A1.
		List<TreeNodeVO> tree = virtualOrgInfoService.findVirtualOrgCodeTree("PPLV", A, P);
		Assert.assertEquals(A1, tree.get(0).getAttributes().get("orgcode"));
		Assert.assertEquals(1, tree.size());
		Assert.assertEquals("PPL总部", virtualOrgInfoService.findUnitCode(P).get(0).getOrgName());
		Assert.assertEquals(OrgInfoServiceTest.UNIT, virtualOrgInfoService.findVirtualOrgInfoVOByCode(A1).getViOrgUnit());

		Assert.assertEquals(2, members(A));
		Assert.assertEquals(0, members(B));
		// Searches staff by a name fragment; the first match is expected to be staff PPL0002.
		List<?> rows = virtualOrgInfoService.findStaff(null, "李", null, new Pagination(10, 1)).getRows();
		Assert.assertEquals("PPL0002", ((StaffVO) rows.get(0)).getStaffCode());
		Assert.assertEquals(1, virtualOrgInfoService.findStaff("PPL10000000301", null, "PPL0001", new Pagination(10, 1)).getTotal());
	}

	@Test
	public void addModifyStateAndMembers() throws Exception {
		VirtualOrgInfoVO a2 = vo(A, "PPL项目A2", 0);
		// Return code 0 means added. The new code follows B's in sequence, and the new row's level
		// code extends A's with a child number.
		Assert.assertEquals(0, virtualOrgInfoService.addVirtuaOrgCode(a2, P));
		Map<String, Object> r = row("PPLV0000000303");
		Assert.assertEquals("00300002", r.get("VILEVELCODE"));
		Assert.assertEquals("PPL0001", r.get("CREATENAME"));
		VirtualOrgInfoVO b1 = vo(B, "PPL项目B1", 1);
		Assert.assertEquals(0, virtualOrgInfoService.addVirtuaOrgCode(b1, P));
		// B had no children, so its first child's level code ends in 0001, and B's tree state
		// turns closed once it has a child.
		Assert.assertEquals("00310001", row(b1.getViOrgCode()).get("VILEVELCODE"));
		Assert.assertEquals("closed", row(B).get("TREESTATE"));
		// 2: a child of A already carries this name.
		Assert.assertEquals(2, virtualOrgInfoService.addVirtuaOrgCode(vo(A, "PPL项目A1", 0), P));
		// 1: the user has no rights on the organization's unit.
		Assert.assertEquals(1, virtualOrgInfoService.addVirtuaOrgCode(vo(A, "PPL项目A3", 0), OrgInfoServiceTest.param("nobody")));
		// 顶层(上级ROOT)按自身单位授权
		VirtualOrgInfoVO c = vo("ROOT", "PPL项目C", 0);
		// A ROOT parent gives a four-character level code, the next top-level one after those of A
		// and B.
		Assert.assertEquals(0, virtualOrgInfoService.addVirtuaOrgCode(c, P));
		Assert.assertEquals("0032", row(c.getViOrgCode()).get("VILEVELCODE"));

		VirtualOrgInfoVO m = virtualOrgInfoService.findVirtualOrgInfoVOByCode(A1);
		m.setViOrgName("PPL项目A1改");
		m.setViSeqNo(3);
		// Changes name and sequence number while keeping the creation date, which is checked
		// below.
		Assert.assertEquals(0, virtualOrgInfoService.modifyVirtuaOrgCode(m, P));
		Assert.assertEquals("PPL项目A1改", row(A1).get("VIORGNAME"));
		Assert.assertNotNull(row(A1).get("CREATEDATE"));
		m.setViOrgName("PPL项目A2");
		// 2 again: A2, added above under the same parent, already uses this name.
		Assert.assertEquals(2, virtualOrgInfoService.modifyVirtuaOrgCode(m, P));
		virtualOrgInfoService.modifyVirtuaOrgSeqNo(A1, A, 7);
		Assert.assertEquals(7, row(A1).get("VISEQNO"));

		// 有成员的虚拟组织不停用，返回其代码；无成员的连同下级一并停用
		Assert.assertEquals(A, virtualOrgInfoService.modifyVirtuaOrgState(new String[] { A, B }, "U"));
		Assert.assertEquals("N", row(B).get("STATE"));
		// null means every given organization was disabled; the cascade also reached B's child B1.
		Assert.assertNull(virtualOrgInfoService.modifyVirtuaOrgState(new String[] { B }, "U"));
		Assert.assertEquals("U", row(b1.getViOrgCode()).get("STATE"));

		// Adds staff PPL0003 to B. delUserFromVirtualOrg then removes all of B's members at once.
		virtualOrgInfoService.setUserToVirtualOrg(new String[] { "PPL0003" }, B);
		List<?> staff = virtualOrgInfoService.findStaffInfoByCode(B, new Pagination(10, 1)).getRows();
		Assert.assertEquals("PPL王五", ((StaffInfo) staff.get(0)).getStaffName());
		virtualOrgInfoService.delUserFromVirtualOrg(B);
		Assert.assertEquals(0, members(B));

		// 虚拟组织所属单位不在授权范围内时不改，即使提交的单位在范围内
		row(B);
		// Moves B into a unit outside P's rights.
		new JdbcTemplate(dataSource).update("update T_SY_VIRTUAL_ORG_INFO set VIORGUNIT = '32000000000001' where VIORGCODE = ?", B);
		VirtualOrgInfoVO f = virtualOrgInfoService.findVirtualOrgInfoVOByCode(B);
		f.setViOrgUnit(OrgInfoServiceTest.UNIT);
		f.setViOrgName("PPL项目B改");
		// 1: refused because the stored unit is checked, not the submitted one, so the name stays
		// unchanged.
		Assert.assertEquals(1, virtualOrgInfoService.modifyVirtuaOrgCode(f, P));
		Assert.assertEquals("PPL项目B", row(B).get("VIORGNAME"));
	}
}
