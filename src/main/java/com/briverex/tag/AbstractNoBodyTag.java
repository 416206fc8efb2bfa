/*
 * Base for JSP tags that take no body. doStartTag runs the subclass's process method and then
 * returns SKIP_BODY, so body content placed in the tag is never evaluated. The protected helpers
 * read the request, response, session, writer and context path from the inherited pageContext,
 * which the container sets before doStartTag is called.
 */
package com.briverex.tag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <li>类别：通用
 * <li>功能：自定义标签，里面不可放置内容
 */
public abstract class AbstractNoBodyTag extends TagSupport {
	private static final long serialVersionUID = 1382902277878382439L;

	/**
	 * Runs once each time the tag starts; any output must be written through getOut().
	 */
	public abstract void process() throws JspException;

	@Override
	public int doStartTag() throws JspException {
		process();
		return SKIP_BODY;
	}

	protected String getContextPath() {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		return request.getContextPath();
	}

	protected JspWriter getOut() {
		return pageContext.getOut();
	}

	protected HttpSession getHttpSession() {
		return pageContext.getSession();
	}

	/**
	 * 获取request请求对象
	 * 
	 * @return HttpServletRequest
	 */
	protected HttpServletRequest getRequest() {
		return (HttpServletRequest) pageContext.getRequest();
	}

	/**
	 * 获取response响应对象
	 * 
	 * @return HttpServletResponse
	 */
	protected HttpServletResponse getResponse() {
		return (HttpServletResponse) pageContext.getResponse();
	}
}
