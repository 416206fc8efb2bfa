/*
 * Tests five system services against the Spring context and seed rows: configuration codes,
 * message texts, the exception catalogue, the operation log and reminders. Service calls commit on
 * their own, so tearDown clears the current user and deletes what the tests created. It finds
 * those rows as added config codes of types 400/401 outside ids 400–499, message and exception
 * codes starting DICT_T, and log actions starting dict_. The reminder test reads RemindDao inside
 * an explicit TransactionTemplate, because the class has no test transaction.
 */
package com.briverex.service.impl;

import com.briverex.dao.RemindDao;
import com.briverex.model.pojo.MessageInfo;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.ConfigCodeVO;
import com.briverex.model.vo.ExceptionInfoVO;
import com.briverex.model.vo.LogVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.RemindVO;
import com.briverex.model.vo.SessionUser;
import com.briverex.service.ExceptionService;
import com.briverex.service.LogService;
import com.briverex.service.MessageInfoService;
import com.briverex.service.RemindService;
import com.briverex.service.SystemConfigService;
import com.briverex.util.UserUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 系统配置、提示信息、异常目录、操作日志、提醒：每次服务调用各自一个事务(与程序一致)，测试结束时删除新增的行并还原种子数据(seed-dict.sql)。
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
public class SystemServicesTest {

	/**
	 * The text returned after the "[code]" prefix when no message exists for the code and no
	 * usable fallback text was given.
	 */
	private static final String NOTICE = "提示信息不存在，请联系系统管理员！";

	@Resource
	private SystemConfigService systemConfigService;
	@Resource
	private MessageInfoService messageInfoService;
	@Resource
	private ExceptionService exceptionService;
	@Resource
	private LogService logService;
	@Resource
	private RemindService remindService;
	@Resource
	private RemindDao remindDao;
	@Resource
	private PlatformTransactionManager transactionManager;
	@Resource
	private DataSource dataSource;

	@After
	public void tearDown() {
		UserUtil.removeUser();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Seed config rows sit at ids 400–499, so only rows added by the tests are deleted.
		jdbc.update("delete from T_SY_CONFIG_CODE where TYPEID in (400, 401) and id not between 400 and 499");
		jdbc.update("delete from T_SY_MESSAGE_INFO where CODE like 'DICT_T%'");
		jdbc.update("delete from T_SY_EXCEPTION_INFO where CODE like 'DICT_T%'");
		jdbc.update("delete from T_SY_LOG where ACTION like 'dict_%'");
	}

	/** 配置类别与配置：新增、修改类别、删除 */
	@Test
	public void configCodeAddedModifiedDeleted() {
		Assert.assertTrue(systemConfigService.findConfigType().size() >= 2);
		// Seed type 400 has two codes, and type 999 has none.
		List<ConfigCodeVO> codes = systemConfigService.findConfigCode(400);
		Assert.assertEquals(2, codes.size());
		Assert.assertEquals(400, codes.get(0).getTypeId());
		Assert.assertTrue(systemConfigService.findConfigCode(999).isEmpty());
		ConfigCodeVO vo = new ConfigCodeVO();
		vo.setTypeId(401);
		// A code added with only its type id makes type 401 list two rows: seed row 402 and the
		// new one.
		systemConfigService.addConfigCode(vo);
		codes = systemConfigService.findConfigCode(401);
		Assert.assertEquals(2, codes.size());
		Assert.assertEquals(401, codes.get(1).getTypeId());
		// Takes whichever of the two rows is not seed row 402, which is the id of the new row.
		long id = codes.get(0).getId() == 402 ? codes.get(1).getId() : codes.get(0).getId();

		vo = new ConfigCodeVO();
		vo.setId(id);
		vo.setTypeId(400);
		// Moving the new row to type 400 leaves one code in 401 and raises 400 to three.
		systemConfigService.modifyConfigCode(vo);
		Assert.assertEquals(1, systemConfigService.findConfigCode(401).size());
		codes = systemConfigService.findConfigCode(400);
		Assert.assertEquals(3, codes.size());
		Assert.assertEquals(400, codes.get(2).getTypeId());

		// deleteConfigCode takes an int id. Afterwards type 400 is back to its two seed codes.
		systemConfigService.deleteConfigCode((int) id);
		Assert.assertEquals(2, systemConfigService.findConfigCode(400).size());
	}

	/** 提示信息：参数替换、各种后备文字、维护与分页查询 */
	@Test
	public void messagesFormattedMaintainedAndSearched() {
		// With an array, the items are joined with commas and put in place of $keyValue. For
		// example, {"A", "B"} fills the seed expression of DICT_DEL to give "代码A,B已删除！".
		Assert.assertEquals("[DICT_DEL]代码A,B已删除！", messageInfoService.getMessage("DICT_DEL", new String[] { "A", "B" }));
		Assert.assertEquals("[NOPE]" + NOTICE, messageInfoService.getMessage("NOPE", new String[] { "x" }));
		Assert.assertEquals("[save_success]保存成功！", messageInfoService.getMessageByCode("save_success"));
		Assert.assertEquals("[DICT_NONE]" + NOTICE, messageInfoService.getMessageByCode("DICT_NONE"));
		// A null code is printed as "[null]" in the prefix.
		Assert.assertEquals("[null]" + NOTICE, messageInfoService.getMessageByCode(null));
		// In the String overload, the second argument fills $keyValue when the code exists. When
		// the code is missing, the argument is returned as the text itself, and when it is also
		// empty NOTICE is used.
		Assert.assertEquals("[DICT_DEL]代码订单7781已删除！", messageInfoService.getMessage("DICT_DEL", "订单7781"));
		Assert.assertEquals("[NOPE]备用", messageInfoService.getMessage("NOPE", "备用"));
		Assert.assertEquals("[null]只有文字", messageInfoService.getMessage(null, "只有文字"));
		Assert.assertEquals("[]" + NOTICE, messageInfoService.getMessage("", ""));

		messageInfoService.addMessage("DICT_T1", "新增$keyValue成功", "测试消息");
		messageInfoService.addMessage("DICT_T2", "第二条", "测试消息");
		// A message with an empty code is not stored, which is why the describe filter below
		// counts only two rows.
		messageInfoService.addMessage("", "不保存", "测试消息");
		MessageInfo filter = new MessageInfo();
		filter.setCode("DICT_T1");
		PaginationVO page = messageInfoService.findMessageListByPage(filter, 10, 1);
		Assert.assertEquals(1, page.getTotal());
		MessageInfo added = (MessageInfo) page.getRows().get(0);
		// The new expression is used at once: "代码" replaces $keyValue.
		Assert.assertEquals("[DICT_T1]新增代码成功", messageInfoService.getMessage("DICT_T1", new String[] { "代码" }));

		filter = new MessageInfo();
		// The describe filter matches a part of the text ("测试消" inside "测试消息"). With one row per
		// page, DICT_T2 is on page 2.
		filter.setDescribe("测试消");
		Assert.assertEquals(2, messageInfoService.findMessageListByPage(filter, 1, 1).getTotal());
		Assert.assertEquals("DICT_T2", ((MessageInfo) messageInfoService.findMessageListByPage(filter, 1, 2).getRows().get(0)).getCode());
		// Adding an expression filter narrows the same query, so both conditions must hold.
		filter.setExpress("第二");
		Assert.assertEquals(1, messageInfoService.findMessageListByPage(filter, 10, 1).getTotal());
		// A page size of 1000 returns every row, so the total equals the row count.
		PaginationVO all = messageInfoService.findMessageListByPage(new MessageInfo(), 1000, 1);
		Assert.assertEquals(all.getTotal(), all.getRows().size());
		Assert.assertTrue(all.getTotal() >= 9);

		// The expression is stored as written, with $keyValue left in place.
		messageInfoService.modifyMessage(added.getId(), "DICT_T1", "改过$keyValue", "改");
		Assert.assertEquals("改过$keyValue", messageInfoService.findMessageById(added.getId()).getExpress());
		messageInfoService.deleteMessageById(added.getId());
		Assert.assertNull(messageInfoService.findMessageById(added.getId()));
	}

	/** 异常信息：新增、按代码查找、修改类型、删除 */
	@Test
	public void exceptionInfoRoundTrip() {
		// A missing type or code gives an object whose id or type id is 0, not null.
		Assert.assertEquals(400, exceptionService.findExceptionType(400).getId());
		Assert.assertEquals(0, exceptionService.findExceptionType(999).getId());
		Assert.assertEquals(400, exceptionService.findExceptionByCode("DICT_E001").getTypeId());
		Assert.assertEquals(0, exceptionService.findExceptionByCode("DICT_NOPE").getTypeId());
		ExceptionInfoVO vo = new ExceptionInfoVO();
		vo.setCode("DICT_T1");
		vo.setTypeId(400);
		exceptionService.addException(vo);
		ExceptionInfoVO found = exceptionService.findExceptionByCode("DICT_T1");
		Assert.assertEquals(400, found.getTypeId());
		found.setTypeId(401);
		exceptionService.modifyException(found);
		Assert.assertEquals(401, exceptionService.findExceptionByCode("DICT_T1").getTypeId());
		// deleteException takes the id as a String. The count is then checked with plain JDBC.
		exceptionService.deleteException(String.valueOf(found.getId()));
		Assert.assertEquals(0, new JdbcTemplate(dataSource).queryForObject(
				"select count(*) from T_SY_EXCEPTION_INFO where CODE = 'DICT_T1'", Integer.class).intValue());
	}

	/** 操作日志：两种方式记录、结束、按条件分页列出 */
	@Test
	public void logOpenedClosedAndListed() {
		// addLog takes the user name and IP from this current user, as the assertions on the saved
		// row show.
		SessionUser user = new SessionUser();
		user.setId(1L);
		user.setUserName("admin");
		user.setIp("10.0.0.4");
		UserUtil.setCurrentUser(user);
		// Returns the generated log id. The third argument is a menu code: DICT_M1 is listed with
		// the menu name "字典维护".
		long id = logService.addLog("dict_save", "保存字典", "DICT_M1", "ADD", "1");
		Assert.assertTrue(id > 0);
		LogVO vo = new LogVO();
		vo.setAction("dict_del");
		vo.setMenuName("F3");
		vo.setOparateCode("DEL");
		vo.setResult("1");
		// A log added from a LogVO gets a larger id than the one added before it.
		Assert.assertTrue(logService.addLog(vo) > id);
		// After updateLog, the row reads result "0" and has an end time of 8 characters.
		logService.updateLog(id);

		LogVO query = new LogVO();
		// "dmi" matches "admin" as part of the user name.
		query.setOperateUserName("dmi");
		PaginationVO page = logService.findLogListByPage(query, 1000, 1);
		LogVO saved = null;
		for (Object o : page.getRows()) {
			if (((LogVO) o).getId() == id) {
				saved = (LogVO) o;
			}
		}
		Assert.assertEquals("字典维护", saved.getMenuName());
		Assert.assertEquals("admin", saved.getOperateUserName());
		Assert.assertEquals("10.0.0.4", saved.getOperateIP());
		Assert.assertEquals("0", saved.getResult());
		Assert.assertEquals(8, saved.getEndTime().length());
		query.setOperateUserName("nobody_dict");
		Assert.assertEquals(0, logService.findLogListByPage(query, 10, 1).getTotal());
		// 找不到菜单的日志：列表照常，该行没有菜单名
		long unknown = logService.addLog("dict_none", "无菜单", "NOPE_MENU", "ADD", "1");
		page = logService.findLogListByPage(new LogVO(), 1000, 1);
		Assert.assertEquals(page.getTotal(), page.getRows().size());
		for (Object o : page.getRows()) {
			if (((LogVO) o).getId() == unknown) {
				Assert.assertNull(((LogVO) o).getMenuName());
				// Setting unknown to 0 marks that the row was listed. The check below fails if it
				// never appeared.
				unknown = 0;
			}
		}
		Assert.assertEquals(0, unknown);
		query = new LogVO();
		// No log falls within that year, so the total is 0.
		query.setQueryStartTime("2000-01-01");
		query.setQueryEndTime("2000-12-31");
		Assert.assertEquals(0, logService.findLogListByPage(query, 10, 1).getTotal());
	}

	/** 提醒：状态提醒(N)与时间提醒(T，时间设置取上级单位，不指定组织取无组织的设置)，无设置的部门只得到状态提醒；带条件和分组、按用户名的提醒 */
	@Test
	public void remindersCountedForUser() {
		AuthorizationParam param = new AuthorizationParam();
		param.setUserId("admin");
		// The result maps each reminder's text to a JSON string holding its url and title. "NONE"
		// adds no entry, and both DICT_RN and DICT_RT remind this department, which gives 2
		// entries.
		JSONObject jo = remindService.findRemindByUser(Arrays.asList("DICT_RN", "DICT_RT", "NONE"), "32000000000002", param);
		Assert.assertEquals(2, jo.size());
		Map<?, ?> link = JSONObject.fromObject(jo.getString("有3个颜色代码"));
		// The url is the workSpace layout prefix, then the menu's href, then
		// theCurrentPageMenuCode set to the menu code.
		Assert.assertEquals("../layout/workSpace.action?href=property/list.action?theCurrentPageMenuCode=DICT_M1", link.get("url"));
		Assert.assertEquals("角色管理", JSONObject.fromObject(jo.getString("近期新增4个代码")).get("title"));

		Assert.assertTrue(remindService.findRemindByUser(Arrays.asList("DICT_RT"), null, param).containsKey("近期新增4个代码"));
		jo = remindService.findRemindByUser(Arrays.asList("DICT_RT", "DICT_RN"), "99999999999999", param);
		Assert.assertEquals(1, jo.size());
		Assert.assertTrue(jo.containsKey("有3个颜色代码"));

		// 条件在分组之前；用户名按参数代入，含引号的用户名照常查询
		Assert.assertTrue(remindService.findRemindByUser(Arrays.asList("DICT_RG"), null, param).containsKey("我建了2类代码"));
		param.setUserId("o'neil");
		// The quote in this user id is bound as a parameter. The query runs and finds no reminders
		// for that user.
		Assert.assertTrue(remindService.findRemindByUser(Arrays.asList("DICT_RG"), null, param).isEmpty());

		// 全部提醒：取不分部门的时间设置，没有设置的起止天数为0
		List<RemindVO> all = new TransactionTemplate(transactionManager).execute(new TransactionCallback<List<RemindVO>>() {
			@Override
			public List<RemindVO> doInTransaction(TransactionStatus status) {
				return remindDao.listRemindVO();
			}
		});
		int dict = 0;
		for (RemindVO vo : all) {
			if (vo.getMenu().startsWith("DICT_R")) {
				// DICT_RN has no time setting and reads 0. The other two DICT_R menus take the
				// setting with no department, which reads -30.
				Assert.assertEquals("DICT_RN".equals(vo.getMenu()) ? 0 : -30, vo.getStartTime());
				dict++;
			}
		}
		Assert.assertEquals(3, dict);
	}
}
