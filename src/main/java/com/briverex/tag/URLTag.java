/*
 * Prints the page's context path joined to the url attribute. Under context "/app", url "/a/b.do"
 * writes "/app/a/b.do". A null or blank url prints nothing.
 */
package com.briverex.tag;

import javax.servlet.jsp.JspException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <li>类别：通用
 * <li>功能：URL标签。在使用URL的地方，使用 "/"开头，框架会在相对路径上加上context路径，形成完整路径
 * <li>过程：先取得当前上下文，再打印出url
 */
public class URLTag extends AbstractNoBodyTag {
    private static final long serialVersionUID = -1366094950025737919L;
    private static Logger log = LogManager.getLogger(URLTag.class);

    private String url;

    @Override
    public void process() throws JspException {
        if (url == null || url.trim().equals("")) {
            log.warn("");
            return;
        } else {
            try {
                // Write failures are logged rather than rethrown, so the rest of the page keeps
                // rendering.
                getOut().print(getContextPath() + url);
            } catch (Exception e) {
                log.error(e);
            }
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
