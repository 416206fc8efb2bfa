/*
 * JSP tag that renders a button through the Button component. The container calls the setters with
 * the tag's attribute strings. getBean then creates the component for the current value stack and
 * request. populateParams copies each attribute onto it unchanged. Any permission handling
 * described in the field comments happens in Button, because this class only passes the strings
 * on.
 */
package com.briverex.tag;

import com.opensymphony.xwork2.util.ValueStack;
import com.briverex.util.Button;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.Component;
import org.apache.struts2.views.jsp.ComponentTagSupport;

/**
 * 按权限打印按钮
 */
public class ButtonTag extends ComponentTagSupport {
	private static final long serialVersionUID = 4311790862372508123L;
	// -----------------------------------------------参数--------------------------------------------------------
	/** 点击事件 */
	private String onclick;
	/** 样式，"function:菜单编码,按钮编码" 时无权限不显示 */
	private String style;
	/** 样式类 */
	private String styleClass;
	/** 按钮文字 */
	private String value;
	/** 是否可用，"function:菜单编码,按钮编码" 时无权限置灰 */
	private String disabled;
	/** 类型 */
	private String type;

	// -----------------------------------------------参数 setter--------------------------------------------------------
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public void setType(String type) {
		this.type = type;
	}

	// -----------------------------------------------------------------------------------------------------------
	@Override
	public Component getBean(ValueStack stack, HttpServletRequest req, HttpServletResponse res) {
		return new Button(stack, req);
	}

	@Override
	protected void populateParams() {
		// The superclass fills its own parameters first. The cast below holds because getBean
		// always creates a Button.
		super.populateParams();
		Button button = (Button) component;
		button.setOnclick(onclick);
		button.setStyle(style);
		button.setStyleClass(styleClass);
		button.setValue(value);
		button.setDisabled(disabled);
		button.setType(type);
	}
}
