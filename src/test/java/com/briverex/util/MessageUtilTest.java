/*
 * Checks the two message forms MessageUtil builds from a code. Alert messages are typed info or
 * error by the result flag; show messages get a 3000 timeout and an empty type. Looked-up text is
 * prefixed with its code in brackets and has the given parameters filled in. An empty or blank
 * code uses the given text as it is.
 */
package com.briverex.util;

import com.briverex.model.vo.MessageVO;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.AbstractJUnit4SpringContextTests;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * MessageUtil取messageInfoService要靠SpringUtil中的上下文，程序里由WSDServletContextListener设置，这里由测试设置。
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
public class MessageUtilTest extends AbstractJUnit4SpringContextTests {

	/** 弹出框与自动关闭两种形式的结果与类型，代码为空时直接用给出的文字（取文字与替换参数见SystemServicesTest） */
	@Test
	public void alertAndShowForms() {
		SpringUtil.setApplicationContext(applicationContext);
		MessageVO vo = MessageUtil.alertMessageByCode(true, "DICT_DEL", new String[] { "0001" });
		// "0001" fills the placeholder in the DICT_DEL text.
		Assert.assertEquals("[DICT_DEL]代码0001已删除！", vo.getMessage());
		Assert.assertEquals("info", vo.getType());
		Assert.assertTrue(vo.isResult());
		vo = MessageUtil.alertMessageByCode(false, "", "查询失败");
		Assert.assertEquals("查询失败", vo.getMessage());
		Assert.assertEquals("error", vo.getType());

		vo = MessageUtil.showMessageByCode(true, "save_success");
		Assert.assertEquals("[save_success]保存成功！", vo.getMessage());
		Assert.assertEquals("3000", vo.getTimeout());
		Assert.assertEquals("", vo.getType());
		// A code of only spaces counts as empty.
		Assert.assertEquals("直接文字", MessageUtil.showMessageByCode(false, " ", "直接文字").getMessage());
	}
}
