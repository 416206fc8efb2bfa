/*
 * Sends a template mail, a plain-text mail and an HTML mail through the Spring-configured
 * MailSenderUtil to a GreenMail SMTP server, then checks what arrives. A second test checks that a
 * missing template fails with code SE000301 and sends nothing. The bean keeps recipients, subject,
 * content and template name as state between calls, so each send uses whatever was set last. A new
 * server starts before each test and stops afterwards, and the template name set by the
 * missing-template test is then cleared.
 */
package com.briverex.util;

import com.briverex.exception.UnCheckedException;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * 邮件发送：经Spring配置的MailSenderUtil发到GreenMail（SMTP替身，127.0.0.1:3025，同jdbc.properties）
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
public class MailSenderUtilTest {

	@Resource
	private MailSenderUtil mailSenderUtil;

	private GreenMail greenMail;

	@Before
	public void startSmtp() {
		// Host and port must match the SMTP settings the mail sender is configured with.
		greenMail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.start();
	}

	@After
	public void stopSmtp() {
		greenMail.stop();
		mailSenderUtil.setTemplateName(null);
	}

	@Test
	public void templateTextAndHtmlMailsArrive() throws Exception {
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("name", "张三");
		model.put("content", "您的附件已审核");
		mailSenderUtil.setTo(new String[] { "zhang@localhost", "li@localhost" });
		mailSenderUtil.setSubject("模板邮件");
		mailSenderUtil.sendWithTemplate(model);

		// Only recipients and subject change here. The text and HTML mails that follow both go to
		// wang.
		mailSenderUtil.setTo(new String[] { "wang@localhost" });
		mailSenderUtil.setSubject("纯文本");
		mailSenderUtil.setContent("plain body");
		mailSenderUtil.sendText();

		mailSenderUtil.setSubject("HTML");
		mailSenderUtil.setContent("<b>bold body</b>");
		mailSenderUtil.sendHtml();

		// Waits up to 5 seconds for four messages: one per recipient of the template mail, plus
		// the text and HTML mails.
		Assert.assertTrue(greenMail.waitForIncomingEmail(5000, 4));
		MimeMessage[] mails = greenMail.getReceivedMessages();
		Assert.assertEquals(4, mails.length);
		Assert.assertEquals("模板邮件", mails[0].getSubject());
		Assert.assertEquals("admin@localhost", mails[0].getFrom()[0].toString());
		// 两个收件人各收到一份
		Assert.assertEquals(2, greenMail.getReceivedMessagesForDomain("li@localhost").length);
		String body = String.valueOf(mails[0].getContent()).trim();
		Assert.assertTrue(body, body.contains("张三") && body.contains("您的附件已审核"));
		// The template mail goes out as HTML.
		Assert.assertTrue(mails[0].getContentType().startsWith("text/html"));

		MimeMessage text = greenMail.getReceivedMessagesForDomain("wang@localhost")[0];
		Assert.assertEquals("纯文本", text.getSubject());
		Assert.assertEquals("plain body", String.valueOf(text.getContent()).trim());
		Assert.assertTrue(text.getContentType().startsWith("text/plain"));
		// Messages are kept in arrival order, so the HTML mail sent last is the fourth.
		MimeMessage html = mails[3];
		Assert.assertEquals("HTML", html.getSubject());
		Assert.assertEquals("<b>bold body</b>", String.valueOf(html.getContent()).trim());
		Assert.assertTrue(html.getContentType().startsWith("text/html"));
	}

	@Test
	public void missingTemplateGivesSE000301() {
		mailSenderUtil.setTo(new String[] { "zhang@localhost" });
		mailSenderUtil.setTemplateName("noSuchTemplate.vm");
		try {
			mailSenderUtil.sendWithTemplate(new HashMap<String, Object>());
			Assert.fail("SE000301 expected");
		} catch (UnCheckedException e) {
			Assert.assertEquals("SE000301", e.getCode());
			// The missing template's name is carried as the exception keyword.
			Assert.assertArrayEquals(new String[] { "noSuchTemplate.vm" }, e.getKeywords());
		}
		// Nothing was delivered.
		Assert.assertEquals(0, greenMail.getReceivedMessages().length);
	}
}
