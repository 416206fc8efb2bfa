/*
 * Renders the application's url, trimString and button JSP tags on a Struts and Spring test setup
 * and compares the HTML they write. setUp puts the Spring context into SpringUtil and gives the
 * request the context path /app. tearDown signs out any user a test set. Each render gets a fresh
 * response and page context, so output from earlier renders never mixes in, while the request and
 * its value stack are kept. The button results depend on the rights of the admin account in the
 * seeded data.
 */
package com.briverex.tag;

import com.briverex.model.vo.SessionUser;
import com.briverex.util.SpringUtil;
import com.briverex.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.tagext.Tag;

import org.apache.struts2.StrutsSpringTestCase;
import org.apache.struts2.views.jsp.ComponentTagSupport;
import org.apache.struts2.views.jsp.TagUtils;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

/**
 * JSP标签：url、trimString、button（Struts与Spring按程序的配置启动）
 */
public class TagsTest extends StrutsSpringTestCase {

	@Override
	protected String[] getContextLocations() {
		return new String[] { "classpath:config/spring/spring.xml" };
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		SpringUtil.setApplicationContext(applicationContext);
		// URLTag prefixes this path, which gives the /app/... result below.
		request.setContextPath("/app");
	}

	@Override
	protected void tearDown() throws Exception {
		UserUtil.removeUser();
		super.tearDown();
	}

	/** 执行一个标签，返回它写出的内容 */
	private String render(Tag tag) throws Exception {
		// A new response per call keeps earlier tag output out of the result.
		response = new MockHttpServletResponse();
		response.setCharacterEncoding("UTF-8");
		MockPageContext page = new MockPageContext(servletContext, request, response);
		tag.setPageContext(page);
		// Both start and end are called because a tag may write in either one.
		tag.doStartTag();
		tag.doEndTag();
		return page.getContentAsString();
	}

	public void testUrl() throws Exception {
		URLTag tag = new URLTag();
		tag.setUrl("/roleAction_findRoleTypes.action");
		assertEquals("/app/roleAction_findRoleTypes.action", render(tag));
		tag.setUrl(" ");
		// A blank url renders nothing at all.
		assertEquals("", render(tag));
	}

	public void testTrimString() throws Exception {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("title", " <附件>说明文字很长很长 ");
		// The row goes onto the value stack tied to this request, so %{title} resolves in every
		// later page context built on it.
		TagUtils.getStack(new MockPageContext(servletContext, request, response)).push(row);

		TrimStringTag tag = new TrimStringTag();
		tag.setValue("%{title}");
		tag.setSize("6");
		tag.setTail("…");
		// The value is trimmed and then cut to 6 characters. "<附件>说明" is six characters, so the
		// tail is added and the text is HTML-escaped; the cursor style is on by default.
		assertEquals("<span style='cursor:pointer' >&lt;附件&gt;说明…</span>", render(tag));
		tag = new TrimStringTag();
		tag.setValue("%{title}");
		tag.setSize("20");
		tag.setEscape(false);
		tag.setCursorPointer(false);
		// At size 20 the 12-character trimmed text fits, so nothing is cut and no tail is added.
		// Escaping and the cursor style are turned off.
		assertEquals("<span ><附件>说明文字很长很长</span>", render(tag));
		// 取不到值：空span
		tag = new TrimStringTag();
		tag.setValue("%{noSuchProperty}");
		// An expression that cannot be resolved still yields the span, left empty.
		assertEquals("<span style='cursor:pointer' ></span>", render(tag));
	}

	/**
	 * The grant goes in either style or disabled, written as "function:" followed by a two-part
	 * code.
	 */
	private ComponentTagSupport button(String style, String disabled) {
		ButtonTag tag = new ButtonTag();
		tag.setValue("新增");
		tag.setStyleClass("btn");
		tag.setOnclick("add()");
		tag.setStyle(style);
		tag.setDisabled(disabled);
		return tag;
	}

	public void testButtonByGrant() throws Exception {
		// 未登录：不输出
		assertEquals("", render(button("function:FILM1,FILADD", null)));
		SessionUser admin = new SessionUser();
		admin.setUserName("admin");
		UserUtil.setCurrentUser(admin);
		// style方式：有权限显示，无权限隐藏，编码不是两段也隐藏
		assertEquals("<input type=\"button\" value=\"新增\" class=\"btn\" onclick=\"add()\"/>",
				render(button("function:FILM1,FILADD", null)));
		assertEquals("", render(button("function:FILM1,FILDEL", null)));
		assertEquals("", render(button("function:FILADD", null)));
		// disabled方式：无权限置灰且无onclick，有权限可点
		String html = render(button(null, "function:FILM1,FILDEL"));
		assertTrue(html, html.startsWith("<input type=\"button\" disabled=\"true\" value=\"新增\"") && !html.contains("onclick"));
		html = render(button(null, "function:FILM1,FILADD"));
		assertTrue(html, html.contains("onclick=\"add()\"") && !html.contains("disabled"));
	}
}
