/*
 * Struts2 component that writes an HTML button input. Whether the button appears, and whether it
 * is enabled, depends on the current thread's user and an authorization check. The style and
 * disabled attributes double as permission keys when they start with "function:", carrying two
 * comma-separated codes that are passed with the user name to
 * AuthorizationService.isAuthorizationButton. The service comes from SpringUtil and the user from
 * UserUtil's thread-local, so both must be set before rendering. Nothing is written when no user
 * is bound to the thread.
 */
package com.briverex.util;

import com.opensymphony.xwork2.util.ValueStack;
import com.briverex.service.AuthorizationService;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.struts2.components.Component;

/**
 * Button 按钮组件类
 */
public class Button extends Component {
    private static Logger log = LogManager.getLogger(Button.class);
    /**
     * Marks a style or disabled value as a permission key; "function:order,delete" yields the
     * codes order and delete.
     */
    public static String PREFIX_FUNCTION = "function:";
    private String onclick;
    private String style;
    private String styleClass;
    private String value;
    /** 是否可用 */
    private String disabled;
    private String type;
    /** 当前请求 */
    private HttpServletRequest req;


    /**
     * Create a new component instance.
     * <p/>
     * 
     * @param stack The ValueStack for this component instance.
     * @param req 当前请求
     */
    public Button(ValueStack stack, HttpServletRequest req) {
        super(stack);
        this.req = req;
    }

    @Override
    public boolean start(Writer writer) {
        try {
            // 节点验证权限

            AuthorizationService service = (AuthorizationService) SpringUtil.getBeanByName("authorizationService");

            StringBuilder str = new StringBuilder();
            if (UserUtil.getCurrentUser() != null) {
                String user = UserUtil.getCurrentUser().getUserName();
                // Used as a permission key, style hides the button completely when the check
                // fails, and a key without exactly two codes also writes nothing; note that this
                // branch emits no style attribute.
                if ((style != null) && !"".equals(style) && style.startsWith(PREFIX_FUNCTION)) {// 判断权限关键字
                    String[] codes = style.substring(PREFIX_FUNCTION.length()).split(",");

                    if (codes.length == 2) {

                        boolean isCheck =
                                service.isAuthorizationButton(user, codes[0], codes[1]);
                        if (isCheck) {

                            str.append("<input type=\"button\" value=\"" + this.value + "\" class=\""
                                    + this.styleClass + "\"");
                            str.append(" onclick=\"" + this.onclick + "\"/>");
                        }
                    }
                } else if ((disabled != null) && !"".equals(disabled) && disabled.startsWith(PREFIX_FUNCTION)) {// 判断权限关键字
                    String[] codes = disabled.substring(PREFIX_FUNCTION.length()).split(",");

                    if (codes.length == 2) {
                        boolean isCheck =
                                service.isAuthorizationButton(user, codes[0], codes[1]);
                        if (isCheck == false) {

                            str.append("<input type=\"button\" disabled=\"true\" value=\"" + this.value + "\" class=\""
                                    + this.styleClass + "\"");
                            str.append("style=\"" + this.style + "\"/>");
                        } else {
                            str.append("<input type=\"button\" value=\"" + this.value + "\" class=\"" + this.styleClass
                                    + "\"");
                            str.append("style=\"" + this.style + "\" onclick=\"" + this.onclick + "\"/>");
                        }
                    }
                } else {
                    str.append("<input type=\"button\" value=\"" + this.value + "\" class=\"" + this.styleClass + "\"");
                    str.append("style=\"" + this.style + "\" onclick=\"" + this.onclick + "\"/>");

                }

            }
            writer.write(str.toString());
        } catch (IOException ex) {
            ex.printStackTrace();
            log.error("按钮权限 验证出错 ", ex);
        }
        // super.start runs only after the HTML has been written, and its result is what this
        // method returns.
        return super.start(writer);

    }

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
