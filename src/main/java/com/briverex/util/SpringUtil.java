/*
 * Static holder for the Spring ApplicationContext, set by WSDServletContextListener at startup,
 * through which code outside Spring injection looks up beans by name. Lookups return null both
 * before any context is set and when getBean throws a BeansException, such as for a missing bean.
 */
package com.briverex.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;

/**
 * 通过静态Spring ApplicationContext 取得Spring配置的Bean 实例。 所有Spring配置的Bean都可以从这个类取得. <br>
 * see {@link com.briverex.servlet.WSDServletContextListener#contextInitialized(javax.servlet.ServletContextEvent)}
 */
public class SpringUtil {
    private static ApplicationContext springContext;

    /**
     * 设置Spring的ApplicationContext
     * @param context
     */
    public static void setApplicationContext(ApplicationContext context) {
        springContext = context;
    }

    /**
     * 从Spring的ApplicationContext 中根据key 寻找对应bean，找不到时返回null。
     * @param name
     * @return
     */
    public static Object getBeanByName(String name) {
        if (null == springContext) {
            return null;
        }
        try {
            return springContext.getBean(name);
        } catch (BeansException exception) {
            return null;
        }
    }

    /**
     * 从Spring的ApplicationContext 中根据类名（首字母小写）寻找对应bean。
     * @param clazz
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBeanByName(Class<T> clazz) {
        // Looks up the name ClassUtil derives from the class and casts it unchecked, so a bean of
        // another type under that name fails with ClassCastException in the caller.
        return (T) getBeanByName(ClassUtil.getSimpleNameWithFirstLetterToLower(clazz));
    }
}
