/*
 * Carries the outcome of an operation back to the page: a success flag, the text to show and
 * optional settings for the prompt box. The four constructors differ only in how many of result,
 * message, type and timeout they fill; fields they skip stay null, and a null type is the
 * auto-closing case.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：操作结果提示信息，返回页面以弹出框展现
 * 
 */
public class MessageVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 操作是否成功 */
    private boolean result;

    /** 提示内容 */
    private String message;

    /** 提示框类型：info、error；为空时为自动关闭的提示框 */
    private String type;

    /** 提示框自动关闭的时间（毫秒），如"3000" */
    private String timeout;

    public MessageVO() {
    }

    public MessageVO(boolean result, String message) {
        this.result = result;
        this.message = message;
    }

    public MessageVO(boolean result, String message, String type) {
        this.result = result;
        this.message = message;
        this.type = type;
    }

    public MessageVO(boolean result, String message, String type, String timeout) {
        this.result = result;
        this.message = message;
        this.type = type;
        this.timeout = timeout;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returned as text, so whoever reads it must parse it to a number of milliseconds.
     */
    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }
}
