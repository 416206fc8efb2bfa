/*
 * Struts2 JSP tag that only collects its attributes and hands them to a TrimString component,
 * which does the value-stack lookup, truncation and HTML output. ComponentTagSupport first calls
 * getBean to create the component and then populateParams to copy fields into it. Tag attributes
 * therefore reach the component only through populateParams.
 */
package com.briverex.tag;

import com.opensymphony.xwork2.util.ValueStack;
import com.briverex.tag.component.TrimString;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.Component;
import org.apache.struts2.views.jsp.ComponentTagSupport;

/**
 * 打印截取字符串
 */
public class TrimStringTag extends ComponentTagSupport {
	private static final long serialVersionUID = -243376615732823283L;
	// -----------------------------------------------参数--------------------------------------------------------
	/** 截取长度 */
	private String len = "20";
	/** 尾部样式 */
	private String tail = null;
	/** 是否转义 */
	private boolean escape = true;
	/** escape = true, 需要截取的字符串, 支持el */
	private String value = "";
	/** 是否要指针样式 ,默认有 */
	private boolean cursorPointer = true;

	// -----------------------------------------------参数 setter--------------------------------------------------------
	/**
	 * 设置打印长度
	 */
	public void setSize(String len) {
		// The page attribute is named size but fills len, which TrimString later parses with
		// Integer.parseInt.
		try {
			this.len = len;
		} catch (Exception e) {
			this.len = "20";
		}
	}

	public void setTail(String tail) {
		this.tail = tail;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setEscape(boolean escape) {
		this.escape = escape;
	}

	public void setCursorPointer(boolean cursorPointer) {
		this.cursorPointer = cursorPointer;
	}

	// -----------------------------------------------------------------------------------------------------------
	@Override
	public Component getBean(ValueStack stack, HttpServletRequest req, HttpServletResponse res) {
		return new TrimString(stack);
	}

	@Override
	protected void populateParams() {
		super.populateParams();
		// By this point the inherited component field holds the object built by getBean, so this
		// cast to TrimString matches it.
		TrimString trimString = (TrimString) component;
		trimString.setLen(len);
		trimString.setTail(tail);
		trimString.setValue(value);
		trimString.setEscape(escape);
		trimString.setCursor(cursorPointer);
	}
}
