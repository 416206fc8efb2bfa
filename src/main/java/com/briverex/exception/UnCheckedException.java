/*
 * Runtime exception carrying an error code, an optional keyword array and a message, all set
 * through constructors; getMessage and getLocalizedMessage return these fields instead of the
 * Throwable ones.
 */
package com.briverex.exception;

public class UnCheckedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	// 异常错误提示模板
	private static final String EXCEPTIONFORMAT = "异常代码： %s；异常描述： %s。";

	private String localizedMessage;// 异常处理消息提示

	private String message;// 异常消息

	private String code;// 异常代码

	private String[] keywords;// 错误关键字

	public UnCheckedException() {
		super();
	}

	public UnCheckedException(String code) {
		super();
		this.code = code;
	}

	public UnCheckedException(String code, String message) {
		super();
		this.code = code;
		this.message = message;
	}

	public UnCheckedException(String code, String[] keywords) {
		super();
		this.code = code;
		this.keywords = keywords;
	}

	public UnCheckedException(String code, String[] keywords, String message) {
		super();
		this.code = code;
		this.keywords = keywords;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String[] getKeywords() {
		return keywords;
	}

	/**
	 * Every constructor calls super() with no message, so this field is the only message source
	 * and is null unless a constructor supplied it.
	 */
	@Override
	public String getMessage() {
		return message;
	}

	/**
	 * Stays null until setLocalizeMessage runs; it does not fall back to getMessage.
	 */
	@Override
	public String getLocalizedMessage() {
		return localizedMessage;
	}

	public void setLocalizeMessage(String desc) {
		// Code "0010" with desc "超时" gives "异常代码： 0010；异常描述： 超时。"; a null code prints "null".
		this.localizedMessage = String.format(EXCEPTIONFORMAT, code, desc);
	}
}
