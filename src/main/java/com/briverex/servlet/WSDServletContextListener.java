/*
 * On web application startup, looks up the Spring WebApplicationContext attached to the servlet
 * context and stores it in SpringUtil's static field. Code outside Spring injection can then fetch
 * beans through SpringUtil.getBeanByName. Shutdown only logs a message and leaves the stored
 * context in place.
 */
package com.briverex.servlet;

import com.briverex.util.SpringUtil;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * <li>类别: Wisdom-Servlet应用服务管理
 * <li>功能: 当服务启动时，根据web.xml中配置的本监听器，
 *           从运行web服务的上下文环境中获取WebApplicationContext对象，
 *           并将它存入Wisdom系统的Spring环境类{@link SpringUtil}的静态变量springContext中。
 *           这样就可以静态地获得Spring环境中的某个实例对象。
 */
public class WSDServletContextListener implements ServletContextListener {
    private static Logger log = LogManager.getLogger(WSDServletContextListener.class);

    @Override
    public void contextDestroyed(ServletContextEvent servletcontextevent) {
        log.debug("系统即将关闭!");
    }

    @Override
    public void contextInitialized(ServletContextEvent servletcontextevent) {
        log.debug("serlvet 上下文创建成功.");
        log.debug("开始缓存Spring ApplicationContext到SpringUtil中");
        // WebApplicationContextUtils returns null when no root context is registered on the
        // servlet context, and SpringUtil then holds null, so every later bean lookup returns
        // null.
        SpringUtil.setApplicationContext(WebApplicationContextUtils.getWebApplicationContext(servletcontextevent
                .getServletContext()));
    }

}
