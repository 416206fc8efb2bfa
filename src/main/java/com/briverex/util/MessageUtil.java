package com.briverex.util;

import com.briverex.model.vo.MessageVO;
import com.briverex.service.MessageInfoService;

/**
 * <li>类别: 消息提示工具类
 * <li>功能: 生成一个信息提示结果对象 {@link MessageVO}，
 * 主要方便于业务开发人员，避免直接实例化 {@link MessageVO}，
 * 使系统外部和它关联度降到最低
 */
public class MessageUtil {

    /**
     * 所有消息提示用的MessageInfo 处理都在这边做
     */
    private static final MessageInfoService messageInfoService = SpringUtil.getBeanByName(MessageInfoService.class);

    /**
     * <pre>
     * 说明：业务处理完成时，生成一个提示消息，在页面以弹出框的形式展现。
     * 采用了MessageService获取相应code 的MessageInfo。
     * 然后执行 {@link MessageInfo#format(String[])} 替换变量后的字符串。
     * </pre>
     * 
     * @param result 操作是否成功
     * @param code MessageInfo的代码
     * @param keyValue MessageInfo 的变量替换值,
     * {@link MessageInfo#format}}
     * @return MessageVO
     */
    public static MessageVO alertMessageByCode(boolean result, String code, String[] keyValue) {
        String messageInfo = messageInfoService.getMessage(code, keyValue);
        // The result flag selects the dialog type: "info" for success, "error" otherwise.
        return new MessageVO(result, messageInfo, result ? "info" : "error");
    }

    /**
     * <pre>
     * 说明：业务处理完成时，生成一个提示消息，在页面以弹出框的形式展现。
     * 采用了MessageService获取相应code 的MessageInfo。
     * 然后执行 {@link MessageInfo#format(String[])} 替换变量后的字符串。
     * code 为空时直接使用 keyValue 作为消息。
     * </pre>
     * 
     * @param result 操作是否成功
     * @param code MessageInfo的代码
     * @param keyValue MessageInfo 的变量替换值,
     * {@link MessageInfo#format}}
     * @return MessageVO
     */
    public static MessageVO alertMessageByCode(boolean result, String code, String keyValue) {
        // A null or whitespace-only code uses keyValue verbatim as the message.
        String messageInfo =
                (code == null || code.trim().equals("")) ? keyValue : messageInfoService.getMessage(code,
                        keyValue);
        return new MessageVO(result, messageInfo, result ? "info" : "error");
    }

    /**
     * <pre>
     * 说明：业务处理完成时，生成一个提示消息，在页面以弹出框的形式展现。
     * 采用了MessageService获取相应code 的MessageInfo。
     * </pre>
     * 
     * @param result 操作是否成功
     * @param code MessageInfo的代码
     * @return MessageVO
     */
    public static MessageVO alertMessageByCode(boolean result, String code) {
        // This overload does no variable substitution.
        String messageInfo = messageInfoService.getMessageByCode(code);
        return new MessageVO(result, messageInfo, result ? "info" : "error");
    }

    /**
     * <pre>
     * 说明：业务处理完成时，生成一个提示消息，在页面以弹出框的形式展现，并在3秒钟之后自动关闭。<br>
     * 采用了MessageService获取相应code 的MessageInfo。
     * 然后执行 {@link MessageInfo#format} 替换变量后的字符串。
     * </pre>
     * 
     * @param result 操作是否成功
     * @param code MessageInfo的代码
     * @param keyValue MessageInfo 的变量替换值,
     * {@link MessageInfo#format}}
     * @return MessageVO
     */
    public static MessageVO showMessageByCode(boolean result, String code, String[] keyValue) {
        String messageInfo = messageInfoService.getMessage(code, keyValue);
        // An empty type plus "3000" marks an auto-closing dialog. The documentation gives this as
        // 3 seconds.
        return new MessageVO(result, messageInfo, "", "3000");
    }

    /**
     * <pre>
     * 说明：业务处理完成时，生成一个提示消息，在页面以弹出框的形式展现，并在3秒钟之后自动关闭。<br>
     * 采用了MessageService获取相应code 的MessageInfo。
     * 然后执行 {@link MessageInfo#format} 替换变量后的字符串。
     * code 为空时直接使用 keyValue 作为消息。
     * </pre>
     * 
     * @param result 操作是否成功
     * @param code MessageInfo的代码
     * @param keyValue MessageInfo 的变量替换值,
     * {@link MessageInfo#format}}
     * @return MessageVO
     */
    public static MessageVO showMessageByCode(boolean result, String code, String keyValue) {
        // A null or whitespace-only code uses keyValue verbatim, as in alertMessageByCode.
        String messageInfo =
                (code == null || code.trim().equals("")) ? keyValue : messageInfoService.getMessage(code,
                        keyValue);
        return new MessageVO(result, messageInfo, "", "3000");
    }

    /**
     * <pre>
     * 说明：业务处理完成时，生成一个提示消息，在页面以弹出框的形式展现，并在3秒钟之后自动关闭。<br>
     * 采用了MessageService获取相应code 的MessageInfo。
     * </pre>
     * 
     * @param result 操作是否成功
     * @param code MessageInfo的代码
     * @return MessageVO
     */
    public static MessageVO showMessageByCode(boolean result, String code) {
        String messageInfo = messageInfoService.getMessageByCode(code);
        return new MessageVO(result, messageInfo, "", "3000");
    }
}
