/*
 * Integration tests that drive StaffService through the Spring context and check its results
 * against the seed data. Each query passes an AuthorizationParam built by param(). The same call
 * is then repeated for user "nobody" to show that permission filtering empties the result.
 * testSaveAndDelete runs in a fixed order: insert, read-back, edit, rejected insert, then
 * updateStaff. Each step relies on the state the previous one left in the shared transaction.
 */
package com.briverex.service.impl.test;

import com.briverex.model.Pagination;
import com.briverex.model.pojo.user.StaffInfo;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.EmployeeVO;
import com.briverex.model.vo.OrgStaffVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.StaffVO;
import com.briverex.service.StaffService;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.AbstractTransactionalJUnit4SpringContextTests;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * 人员(seed-people.sql)：ppladmin 经角色300在菜单VORG(组织机构)与PPLVS(虚拟组织)上管辖PPL总部与项目A；每个测试回滚。
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations="classpath:config/spring/spring.xml")
public class StaffServiceTest extends AbstractTransactionalJUnit4SpringContextTests {

	@Resource
	private StaffService staffService;
	/**
	 * Used only to clear the Hibernate session mid-test, so the edit is not applied to the entity
	 * cached by the insert.
	 */
	@Resource
	private SessionFactory sessionFactory;

	/**
	 * Button code may be null; only testFindOrgStaff passes one.
	 */
	private static AuthorizationParam param(String user, String menu, String button) {
		AuthorizationParam authParam = new AuthorizationParam();
		authParam.setUserId(user);
		authParam.setMenuCode(menu);
		authParam.setButtonCode(button);
		return authParam;
	}

	@Test
	public void testFindOrgStaff() {
		String orgCode = "PPL10000000301";
		List<OrgStaffVO> list = staffService.findOrgStaff(orgCode, param("ppladmin", "VORG", "ADD"));
		// Order is asserted: index 0 is a child organization and index 1 is a staff member, so
		// suborganizations come back before people.
		Assert.assertEquals(2, list.size());
		Assert.assertEquals("PPL10000000302", list.get(0).getOrgCode());
		Assert.assertEquals("PPL测试科", list.get(0).getOrgName());
		Assert.assertEquals("PPL0001", list.get(1).getStaffCode());
		// The same org code with an unauthorized user yields an empty list rather than an error.
		Assert.assertTrue(staffService.findOrgStaff(orgCode, param("nobody", "VORG", "ADD")).isEmpty());
	}

	@Test
	public void testFindVirtualOrgStaff() {
		List<OrgStaffVO> list = staffService.findVirtualOrgStaff("PPLV0000000300", param("ppladmin", "PPLVS", null));
		Assert.assertEquals(1, list.size());
		Assert.assertEquals("PPLV0000000301", list.get(0).getOrgCode());
		Assert.assertEquals("PPL项目A1", list.get(0).getOrgName());
		Assert.assertTrue(staffService.findVirtualOrgStaff("PPLV0000000300", param("nobody", "PPLVS", null)).isEmpty());
	}

	@Test
	public void testDetailsAndSearch() {
		AuthorizationParam p = param("ppladmin", "VORG", null);
		// PPL0003 has a staff record but no account, so accountExist is false while staffExist is
		// true for it.
		Assert.assertTrue(staffService.accountExist("PPL0001"));
		Assert.assertFalse(staffService.accountExist("PPL0003"));
		Assert.assertTrue(staffService.staffExist("PPL0003"));
		EmployeeVO e = staffService.getEmployeeByStaff("PPL0001");
		Assert.assertEquals("PPL研发部", e.getOrg().getOrgName());
		Assert.assertEquals("PPL工程师", e.getPosition().getName());
		Assert.assertEquals("ppladmin", staffService.listAccountByStaff("PPL0001").get(0).getUsername());
		List<OrgStaffVO> depts = staffService.findOrgPost("PPL10000000300", "dept", p);
		Assert.assertEquals("PPL工程师", depts.get(0).getPositionList().get(0).getName());
		// In "post" mode the code is a position code; PPLP01 matches two rows here.
		Assert.assertEquals(2, staffService.findOrgPost("PPLP01", "post", p).size());
		Assert.assertTrue(staffService.findOrgPost("PPL10000000300", "dept", param("nobody", "VORG", null)).isEmpty());
		Assert.assertEquals("PPL10000000302", staffService.findStaffByCode("PPL0002").getOrg());
		Assert.assertEquals(1, staffService.findStaffByOrgcode("PPL10000000301").size());
		Assert.assertEquals(2, staffService.getStaffByUserName(Arrays.<Object>asList("ppladmin", "pplclerk")).size());
		Assert.assertTrue(staffService.getPositionMap().toString().contains("text=PPL会计"));
		Assert.assertEquals("PPL10000000303", staffService.getOrgCode("PPL财务部"));

		// 单位人员：按姓名与按员工号各自过滤
		Assert.assertEquals("PPL0003", staffCode(staffService.findStaffOfUnit(null, "王", "PPL10000000300", new Pagination(10, 1))));
		Assert.assertEquals("PPL0002", staffCode(staffService.findStaffOfUnit("0002", null, "PPL10000000300", new Pagination(10, 1))));
		// The return value is cast because findStaffInfoByName is not declared as PaginationVO;
		// only getTotal is checked.
		Assert.assertEquals(2, ((PaginationVO) staffService.findStaffInfoByName("PPL", "PPL10000000301", 1, 10, p)).getTotal());
		// A null org with an unauthorized user still yields total 0.
		Assert.assertEquals(0, ((PaginationVO) staffService.findStaffInfoByName("PPL", null, 1, 10, param("nobody", "VORG", null))).getTotal());
		StaffVO q = new StaffVO();
		q.setOrg("PPL10000000300");
		q.setStaffName("PPL");
		Assert.assertEquals(3, staffService.findStaff(q, new Pagination(10, 1), p).getTotal());
		// The same query counts 3 staff but only 2 user staff, consistent with PPL0003 having no
		// account.
		Assert.assertEquals(2, staffService.findUserStaff(q, new Pagination(10, 1), p).getTotal());
		StaffVO row = (StaffVO) staffService.findStaffInfo(null, "李", null, p, 10, 1).getRows().get(0);
		Assert.assertEquals("PPL测试科", row.getOrg());
		Assert.assertEquals("010-2", row.getTelephone());
	}

	/**
	 * Asserts exactly one match, so the code returned from row 0 is unambiguous.
	 */
	private static String staffCode(PaginationVO page) {
		Assert.assertEquals(1, page.getTotal());
		return ((StaffVO) page.getRows().get(0)).getStaffCode();
	}

	@Test
	public void testSaveAndDelete() {
		AuthorizationParam p = param("ppladmin", "VORG", null);
		StaffVO n = new StaffVO();
		n.setStaffCode("PPL0009");
		n.setStaffName("PPL新人");
		n.setOrg("PPL10000000303");
		n.setPosition("PPL会计");
		n.setSource("1");
		n.setPhoneNo("13900000009");
		// An unseen staff code makes modifyStaffInfo insert; the read-back shows the position
		// name, default status "N" and the phone number.
		Assert.assertTrue(staffService.modifyStaffInfo(n, p));
		StaffVO saved = (StaffVO) staffService.findStaffInfo(null, null, "PPL0009", p, 10, 1).getRows().get(0);
		Assert.assertEquals("PPL会计", saved.getPosition());
		Assert.assertEquals("N", saved.getStatus());
		Assert.assertEquals("13900000009", saved.getPhoneNo());

		// The edit reuses the read-back row with the source cleared.
		saved.setOrg("PPL10000000303");
		saved.setPosition("PPL工程师");
		saved.setStaffName("PPL新人改");
		saved.setSource(null); // 修改时不带来源
		sessionFactory.getCurrentSession().clear(); // 修改页提交时是新的请求
		Assert.assertTrue(staffService.modifyStaffInfo(saved, p));
		StaffInfo po = staffService.findStaffByCode("PPL0009");
		Assert.assertEquals("PPL新人改", po.getStaffName());
		// The position was submitted as the name "PPL工程师" but stored as the code PPLP01, the same
		// code used in the "post" query above.
		Assert.assertEquals("PPLP01", po.getPosition());
		// An org outside ppladmin's scope makes the insert return false.
		n.setOrg("32000000000002");
		Assert.assertFalse(staffService.modifyStaffInfo(n, p));

		// An org name that does not resolve makes updateStaff return false. With "PPL财务部" it
		// succeeds, and the staff member then disappears both from findStaffInfo and from the
		// T_SY_STAFF_EXT table.
		Assert.assertFalse(staffService.updateStaff(new String[] { "PPL0009" }, new String[] { "综合部" }, p));
		Assert.assertTrue(staffService.updateStaff(new String[] { "PPL0009" }, new String[] { "PPL财务部" }, p));
		Assert.assertEquals(0, staffService.findStaffInfo(null, null, "PPL0009", p, 10, 1).getTotal());
		Assert.assertEquals(0, countRowsInTableWhere("T_SY_STAFF_EXT", "STAFFCODE = 'PPL0009'"));
	}
}
