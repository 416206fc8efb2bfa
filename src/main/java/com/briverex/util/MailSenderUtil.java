/*
 * Sends mail through an injected JavaMailSender in three forms: a Velocity template merged with a
 * model, HTML content, or plain text. The caller sets recipients, subject, content and template
 * name on the instance and then calls one of the send methods. Because these are instance fields,
 * concurrent callers sharing one instance would overwrite each other's settings. In every form the
 * sender address comes from the injected SimpleMailMessage; the from field is never read when
 * sending.
 */
package com.briverex.util;

import com.briverex.exception.UnCheckedException;

import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.ui.velocity.VelocityEngineUtils;

/**
 * <li>类别: 邮件发送具体实现类。（本类支持模板邮件发送、html邮件发送、纯文本邮件发送)
 * <li>功能: 模板邮件发送时需要指定邮件地址、邮件主题、发件人、模板及模板参数等
 *           html邮件发送时需要指定邮件地址、邮件主题、发件人、带格式内容等
 *           纯文本邮件发送时需要指定邮件地址、邮件主题、发件人、内容等
 */

public class MailSenderUtil {
    private static Logger log = LogManager.getLogger(MailSenderUtil.class);

    /**
     * Must be injected before any send; each send method reads it back through getMailSender.
     */
    private JavaMailSender mailSender; // 发送邮件bean
    private VelocityEngine velocityEngine; // 模板引擎bean
    /**
     * Supplies the sender address for all three send methods and is itself the message object sent
     * by sendText.
     */
    private SimpleMailMessage simpleMailMessage; // 简单邮件模板bean

    private String from; // 发件人
    private String to[]; // 收件人数组
    private String subject; // 主题
    private String content; // 内容
    private String templateName; // 模板名称

    /**
     * 发送邮件具体实现
     * @param model 动态模板中参数值
     * @throws UnCheckedException
     */
    public void sendWithTemplate(Map<String, Object> model) throws UnCheckedException {
        // Reassigns the field from its own getter, so a sender that was never injected makes
        // createMimeMessage fail with NullPointerException.
        mailSender = this.getMailSender();
        MimeMessage mimeMessage = mailSender.createMimeMessage();
        String result = null;
        try {
            // 设置邮件收发人、标题及主要内容
            MimeMessageHelper messageHelper = new MimeMessageHelper(mimeMessage);
            messageHelper.setTo(this.getTo());
            messageHelper.setFrom(simpleMailMessage.getFrom());
            messageHelper.setSubject(this.getSubject());
            // Merges the template named by getTemplateName with the model entries as UTF-8 text;
            // setText(result, true) then marks the body as HTML.
            result =
                    VelocityEngineUtils.mergeTemplateIntoString(this.getVelocityEngine(),
                    this.getTemplateName(), "UTF-8", model);
            messageHelper.setText(result, true);
        } catch (ResourceNotFoundException re) {
            log.error("未找到邮件模板： ", re);
            // Template-not-found and messaging errors become UnCheckedException with codes
            // SE000301, carrying the template name, and SE000302; errors thrown by send itself are
            // not caught here.
            throw new UnCheckedException("SE000301", new String[] { this.getTemplateName() });
        } catch (MessagingException e) {
            log.error("发送模板邮件出错： ", e);
            throw new UnCheckedException("SE000302");
        }
        // 发送邮件
        mailSender.send(mimeMessage);

    }

    /**
     * 发送纯文本邮件
     */
    public void sendText() {
        mailSender = this.getMailSender();
        // 设置邮件收发人、标题及主要内容
        simpleMailMessage.setTo(this.getTo());
        // Modifies the shared SimpleMailMessage in place, so the recipients, subject and text set
        // here remain on it for later calls.
        simpleMailMessage.setFrom(simpleMailMessage.getFrom());
        simpleMailMessage.setSubject(this.getSubject());
        simpleMailMessage.setText(this.getContent());

        // 发送邮件
        mailSender.send(simpleMailMessage);

    }

    /**
     * 发送html邮件
     * @throws UnCheckedException
     */
    public void sendHtml() {
        mailSender = this.getMailSender();
        MimeMessage mimeMessage = mailSender.createMimeMessage();
        // 设置邮件收发人、标题及主要内容
        try {
            MimeMessageHelper messageHelper = new MimeMessageHelper(mimeMessage);
            messageHelper.setTo(this.getTo());
            messageHelper.setFrom(simpleMailMessage.getFrom());
            messageHelper.setSubject(this.getSubject());
            // The content is sent as HTML; a MessagingException while building the message becomes
            // UnCheckedException SE000304.
            messageHelper.setText(this.getContent(), true);
        } catch (MessagingException e) {
            log.error("发送html邮件出错： ", e);
            throw new UnCheckedException("SE000304");
        }
        // 发送邮件
        mailSender.send(mimeMessage);

    }

    public JavaMailSender getMailSender() {
        return mailSender;
    }

    public void setMailSender(JavaMailSender mailSender) {
        this.mailSender = mailSender;
    }

    public VelocityEngine getVelocityEngine() {
        return velocityEngine;
    }

    public void setVelocityEngine(VelocityEngine velocityEngine) {
        this.velocityEngine = velocityEngine;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String[] getTo() {
        return to;
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    public String getTemplateName() {
        // Null or empty names fall back to mailTemplate.vm, and that default is stored back in the
        // field.
        if (templateName == null || "".equals(templateName)) {
            templateName = "mailTemplate.vm";
        }
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SimpleMailMessage getSimpleMailMessage() {
        return simpleMailMessage;
    }

    public void setSimpleMailMessage(SimpleMailMessage simpleMailMessage) {
        this.simpleMailMessage = simpleMailMessage;
    }

}
