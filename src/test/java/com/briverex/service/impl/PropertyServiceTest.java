/*
 * Tests the property-code dictionary service against the full Spring context and a database seeded
 * with rows whose ids lie in 400–499. New codes of type DICT_COLOR are added and then read back
 * through the tree, list, paged and lookup methods, together with their generated codes, level
 * codes, sequences, parent tree state and refusals for a foreign unit. Each service call commits
 * its own transaction. So setUp installs a current user and tearDown removes it, deletes every
 * added DICT row and rewrites the seed rows 401 and 403 that the tests change. Only
 * codesOfUnitAndCodeTree runs in a test transaction, and it calls the DAO directly.
 */
package com.briverex.service.impl;

import com.briverex.dao.PropertyCodeDao;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.PropertyCode;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.PropertyCodeVO;
import com.briverex.model.vo.SessionUser;
import com.briverex.model.vo.TreeNodeVO;
import com.briverex.service.PropertyService;
import com.briverex.util.UserUtil;

import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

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
 * 属性代码字典：每次服务调用各自一个事务(与程序一致)，测试结束时删除新增的代码并还原种子数据(seed-dict.sql)。
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
public class PropertyServiceTest {

	/**
	 * Every code added here gets this type. When a code is added with no unit, the tests expect
	 * the service to give it UNIT (see addedCodeIsFoundInTreeAndLists).
	 */
	private static final String TYPE = "DICT_COLOR";
	private static final String UNIT = "32000000000001";

	@Resource
	private PropertyService propertyService;

	@Resource
	private PropertyCodeDao propertyCodeDao;

	@Resource
	private DataSource dataSource;

	/**
	 * Built in setUp from the injected DataSource and used only for the cleanup SQL in tearDown,
	 * which runs outside the service layer.
	 */
	private JdbcTemplate jdbc;

	@Before
	public void setUp() {
		jdbc = new JdbcTemplate(dataSource);
		// The service calls in each test run with this user as the current user held by UserUtil.
		SessionUser user = new SessionUser();
		user.setId(1L);
		user.setUserName("admin");
		user.setStaffCode("S0001");
		user.setDeptCode("32000000000002");
		UserUtil.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		UserUtil.removeUser();
		// Keeps the seed rows (ids 400–499) and removes every other DICT row. Because the service
		// calls have already committed, this is the only thing that undoes the additions.
		jdbc.update("delete from T_SY_PROPERTY_CODE where TYPECODE like 'DICT%' and id not between 400 and 499");
		// Row 401 holds code 0000000402. Adding a child under it sets TREESTATE, and
		// modifyPropertyCode rewrites its name, share and sequence, so every such column is put
		// back.
		jdbc.update("update T_SY_PROPERTY_CODE set TREESTATE = 'open', NAME = '蓝色', STATUS = 'N', EXPRESSION = 'blue',"
				+ " RELATIVE = 'DICT_COLD', CUSTOMCODE = 'BLUE', SHARE = '0', SEQUENCE = 2 where id = 401");
		// Row 403 holds DICT_SIZE code 0000000404, whose name and status updatePropertyValueByCode
		// changes.
		jdbc.update("update T_SY_PROPERTY_CODE set NAME = '大号', STATUS = 'N' where id = 403");
	}

	/**
	 * Authorization for user admin on menu F3, the same menu code that the list calls receive as a
	 * plain string.
	 */
	private static AuthorizationParam param() {
		AuthorizationParam p = new AuthorizationParam();
		p.setUserId("admin");
		p.setMenuCode("F3");
		return p;
	}

	/**
	 * Builds a code of TYPE under the given parent. The custom code is the name plus "_C", which
	 * findNameByCustomCode later relies on. A null unit leaves the unit for the service to fill
	 * in.
	 */
	private static PropertyCodeVO newCode(String parent, String name, String unit) {
		PropertyCodeVO vo = new PropertyCodeVO();
		vo.setTypeCode(TYPE);
		vo.setParentCode(parent);
		vo.setName(name);
		vo.setCustomCode(name + "_C");
		vo.setIsShare("1");
		vo.setUnitCode(unit);
		return vo;
	}

	/**
	 * Linear search by id that returns null when nothing matches. A chained call such as
	 * blue.getChildren() therefore fails with NullPointerException when the parent is missing.
	 */
	private static TreeNodeVO node(List<TreeNodeVO> nodes, String id) {
		for (TreeNodeVO n : nodes) {
			if (id.equals(n.getId())) {
				return n;
			}
		}
		return null;
	}

	/**
	 * Casts each element to PropertyCodeVO, so a list of any other type throws ClassCastException.
	 */
	private static boolean hasCode(List<?> codes, String code) {
		for (Object o : codes) {
			if (code.equals(((PropertyCodeVO) o).getCode())) {
				return true;
			}
		}
		return false;
	}

	/** 新增代码后在其类型的树、列表、查找中都能找到 */
	@Test
	public void addedCodeIsFoundInTreeAndLists() {
		// Adds the code under seed code 0000000402 with no unit given.
		PropertyCodeVO vo = newCode("0000000402", "浅蓝", null);
		Assert.assertTrue(propertyService.addPropertyCode(vo, param()));
		// addPropertyCode writes the generated code back into vo, and every lookup below searches
		// for it.
		String code = vo.getCode();
		Assert.assertEquals(UNIT, vo.getUnitCode());

		Assert.assertNotNull(node(propertyService.getPropertyNodeByType("0000000402", TYPE, "F3"), code));
		TreeNodeVO blue = node(propertyService.getAllPropertyNodeByType(TYPE, param()), "0000000402");
		Assert.assertNotNull(node(blue.getChildren(), code));
		PaginationVO page = propertyService.listPropertyCode(TYPE, "0000000402", new Pagination(10, 1), "F3");
		// The total is exactly 1 because the new code is the only child listed under 0000000402.
		Assert.assertEquals(1, page.getTotal());
		Assert.assertTrue(hasCode(page.getRows(), code));
		Assert.assertTrue(hasCode(propertyService.listPropertyCode(TYPE, "0000000402", "F3"), code));
		Assert.assertTrue(hasCode(propertyService.listPropertyCode(TYPE, "F3", UNIT, "1"), code));
		Assert.assertTrue(hasCode(propertyService.findPropertyCodeByType(TYPE, param()), code));
		Assert.assertTrue(hasCode(propertyService.findByTypeOrg(TYPE, UNIT), code));
		Assert.assertTrue(propertyService.findPropertyCodeByType(TYPE).containsKey(code));
		Assert.assertNotNull(node(propertyService.findPropertyTreeByLevel(TYPE, "0000000402", param()), code));
		Assert.assertEquals("浅蓝", propertyService.findNameByCode(code));
		Assert.assertEquals("浅蓝", propertyService.findNameByCustomCode("浅蓝_C"));
		Assert.assertEquals(TYPE, propertyService.findPropertyTypeByCode(code).getCode());
	}

	/** 生成的代码、层级码、序号；子结点使父结点关闭，删除最后一个子结点使父结点重新打开 */
	@Test
	public void generatedCodesSequencesAndParentState() {
		// The seed has two root codes, so a new root gets level code "0003" and sequence 3. Each
		// level adds four digits to the level code, and the code itself is ten characters.
		PropertyCodeVO root = newCode("ROOT", "绿色", UNIT);
		Assert.assertTrue(propertyService.addPropertyCode(root, param()));
		Assert.assertEquals("0003", root.getLevelCode());
		Assert.assertEquals(3, root.getSequence());
		Assert.assertEquals(10, root.getCode().length());

		// Parent 0000000401 (level "0001") already has one child, so this becomes "0001" + "0002"
		// with sequence 2. Its code is the root's code plus 1, so codes rise by one across
		// parents.
		PropertyCodeVO sibling = newCode("0000000401", "粉红", UNIT);
		Assert.assertTrue(propertyService.addPropertyCode(sibling, param()));
		Assert.assertEquals("00010002", sibling.getLevelCode());
		Assert.assertEquals(2, sibling.getSequence());
		Assert.assertEquals(Long.parseLong(root.getCode()) + 1, Long.parseLong(sibling.getCode()));

		// This is the first child of 0000000402 (level "0002"), giving "00020001" and sequence 1.
		// Adding it turns the parent's tree state to closed.
		PropertyCodeVO child = newCode("0000000402", "浅蓝", UNIT);
		Assert.assertTrue(propertyService.addPropertyCode(child, param()));
		Assert.assertEquals("00020001", child.getLevelCode());
		Assert.assertEquals(1, child.getSequence());
		Assert.assertEquals("closed", node(propertyService.getPropertyNodeByType("ROOT", TYPE, "F3"), "0000000402").getState());

		// Setting status D on the parent's only child reopens the parent and hides the child from
		// listing. Setting N afterwards makes it listed again.
		Assert.assertTrue(propertyService.modifyPropertyCodeStatus(new String[] { child.getCode() }, "D", UNIT, param()));
		Assert.assertEquals("open", node(propertyService.getPropertyNodeByType("ROOT", TYPE, "F3"), "0000000402").getState());
		Assert.assertTrue(propertyService.listPropertyCode(TYPE, "0000000402", "F3").isEmpty());
		Assert.assertTrue(propertyService.modifyPropertyCodeStatus(new String[] { child.getCode() }, "N", UNIT, param()));
		Assert.assertEquals(1, propertyService.listPropertyCode(TYPE, "0000000402", "F3").size());
	}

	/** 自定义代码查重、越权单位被拒、修改与按代码更新 */
	@Test
	public void duplicateCheckRefusalsAndChanges() {
		// RED is a custom code in TYPE. Passing 400 as the id makes the result false, and the same
		// custom code under DICT_SIZE does not match either.
		Assert.assertTrue(propertyService.isSameCodeInType("RED", 0L, TYPE));
		Assert.assertFalse(propertyService.isSameCodeInType("RED", 400L, TYPE));
		Assert.assertFalse(propertyService.isSameCodeInType("RED", 0L, "DICT_SIZE"));

		// The unit 99999999999999 is refused, so ROOT still lists just its two seed codes.
		Assert.assertFalse(propertyService.addPropertyCode(newCode("ROOT", "外单位", "99999999999999"), param()));
		Assert.assertEquals(2, propertyService.listPropertyCode(TYPE, "ROOT", "F3").size());
		// 分页：每页1条，第2页是第二个代码，总数是全部
		PaginationVO page = propertyService.listPropertyCode(TYPE, "ROOT", new Pagination(1, 2), "F3");
		Assert.assertEquals(2, page.getTotal());
		Assert.assertEquals(1, page.getRows().size());
		// With page size 1, page 2 holds 0000000402, so 0000000401 is listed first.
		Assert.assertEquals("0000000402", ((PropertyCodeVO) page.getRows().get(0)).getCode());
		Assert.assertFalse(propertyService.modifyPropertyCodeStatus(new String[] { "0000000402" }, "D", "99999999999999", param()));

		// Edits row 401 by id. Only the unit, name, share flag and sequence are set.
		PropertyCodeVO vo = new PropertyCodeVO();
		vo.setId(401);
		vo.setUnitCode(UNIT);
		vo.setName("天蓝");
		vo.setIsShare("0");
		vo.setSequence(2);
		Assert.assertTrue(propertyService.modifyPropertyCode(vo, param()));
		Assert.assertEquals("天蓝", propertyService.findNameByCode("0000000402"));

		PropertyCode po = new PropertyCode();
		po.setCode("0000000404");
		po.setTypeCode("DICT_SIZE");
		po.setName("特大");
		// The call returns the number of rows changed. A code under DICT_SIZE updates one row, the
		// same code with TYPE matches none, and status D then removes it from the DICT_SIZE list.
		Assert.assertEquals(1, propertyService.updatePropertyValueByCode(po));
		Assert.assertEquals("特大", propertyService.findNameByCode("0000000404"));
		po.setTypeCode(TYPE);
		Assert.assertEquals(0, propertyService.updatePropertyValueByCode(po));
		po.setTypeCode("DICT_SIZE");
		po.setStatus("D");
		Assert.assertEquals(1, propertyService.updatePropertyValueByCode(po));
		Assert.assertTrue(propertyService.listPropertyCode("DICT_SIZE", "ROOT", "F3").isEmpty());
	}

	/** 按类型和单位取代码；代码树：根结点标出有无下级，下级结点带名称 */
	@Test
	@Transactional
	public void codesOfUnitAndCodeTree() {
		// UNIT holds three seed DICT_COLOR codes: 0000000401, 0000000402 and 0000000403.
		Assert.assertEquals(3, propertyCodeDao.findPropertyCodeByType(TYPE, UNIT).size());
		// A null parent returns the roots. 0000000401 reports a child (0000000403) and 0000000402
		// reports none, since tearDown removes children added by other tests.
		List<PropertyCodeVO> roots = propertyCodeDao.findPropertyCodeTree(null, UNIT, TYPE);
		Assert.assertEquals("0000000401", roots.get(0).getCode());
		Assert.assertEquals(1, roots.get(0).getHasChild());
		Assert.assertEquals(0, roots.get(1).getHasChild());
		PropertyCodeVO child = propertyCodeDao.findPropertyCodeTree("0000000401", UNIT, TYPE).get(0);
		Assert.assertEquals("0000000403", child.getCode());
		Assert.assertEquals("深红", child.getName());
	}
}
