/*
 * Struts2 component that resolves a %{...} expression on the value stack and cuts the result to
 * len characters through StringUtil.trimString. It writes the result inside a span, escaped for
 * HTML by default and followed by a tail when text was cut off. The tag class fills the fields
 * before start runs. A value not in %{...} form, or one that resolves to null, still produces an
 * empty span.
 */
package com.briverex.tag.component;

import com.opensymphony.xwork2.util.ValueStack;
import com.briverex.util.StringUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts2.components.Component;
import org.springframework.web.util.HtmlUtils;

/**
 * 字符串截取
 */
public class TrimString extends Component {
	/** 截取长度 */
	private String len;
	/** 尾部样式 */
	private String tail = "...";
	/** 是否转义 */
	private boolean escape = true;
	/** escape = true, 需要截取的字符串 */
	private String value;
	/** 是否要指针样式 */
	private boolean cursor = true;

	public TrimString(ValueStack stack) {
		super(stack);
	}

	@Override
	public boolean start(Writer writer) {
		boolean result = super.start(writer);
		try {
			StringBuilder str = new StringBuilder();
			boolean isValid = true;

			if (isValid) {
				// 只处理 %{...} 形式的表达式，从值栈中取值
				if (!value.startsWith("%{") || !value.endsWith("}")) {
					isValid = false;
				} else {
					// For "%{user.name}" this leaves "user.name" for findValue; the field is
					// overwritten with the resolved string, so it no longer holds the %{...} form
					// afterwards.
					value = value.substring(2, value.length() - 1);

					value = (String) this.getStack().findValue(value);

					if (value != null) {
						value = value.trim();
					}
					isValid = (value != null);
				}
			}

			if (isValid) {
				int iLength = Integer.parseInt(len);
				str.append(StringUtil.trimString(value, iLength, null));
			}

			boolean isNeedTail = false;
			// The tail is added only when trimString returned fewer characters than the trimmed
			// value; value is read here only when isValid, so it is never null at this point.
			if (isValid && str.length() < value.length()) {
				isNeedTail = true;
			}
			StringBuilder s = new StringBuilder();

			if (cursor) {
				s.append("<span style='cursor:pointer' >");
			} else {
				s.append("<span >");
			}
			if (escape) {
				String res = HtmlUtils.htmlEscape(str.toString());
				s.append(res);
			} else {
				s.append(str);
			}
			if (isNeedTail) {
				// A null tail falls back to "...", the same as the field's initial value.
				s.append(tail == null ? "..." : tail);
			}
			s.append("</span>");
			writer.write(s.toString());
		} catch (IOException ex) {
			Logger.getLogger(TrimString.class.getName()).log(Level.SEVERE, null, ex);
		}
		return result;
	}

	public String getLen() {
		return len;
	}

	public void setLen(String len) {
		this.len = len;
	}

	public String getTail() {
		return tail;
	}

	public void setTail(String tail) {
		this.tail = tail;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isCursor() {
		return cursor;
	}

	public void setCursor(boolean cursor) {
		this.cursor = cursor;
	}

	public boolean isEscape() {
		return escape;
	}

	public void setEscape(boolean escape) {
		this.escape = escape;
	}
}
