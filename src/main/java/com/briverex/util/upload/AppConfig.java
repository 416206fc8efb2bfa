/*
 * Reads attachment settings from config.properties on the classpath, which is parsed as a Java XML
 * properties document on the first lookup and then cached in a static field for every later call.
 */
package com.briverex.util.upload;

import java.io.InputStream;
import java.util.Properties;

/**
 * 应用配置
 * <p> Title: AppConfig </p>
 * <p> Description: 从config.properties中读取配置内容，方便对其统一进行管理 </p>
 */
public class AppConfig {
    // 应用配置文件
    private final static String CONFIG_PROPERTIES_FILE_NAME = "config.properties";
    // 配置属性
    private static volatile Properties props = null;
    // 配置属性名称
    public static final class CONFIG_CONSTANTS {
        public static final String ATTACH_SAVE_PATH = "ATTACH_SAVE_PATH";
        public static final String ATTACH_TEMP_PATH = "ATTACH_TEMP_PATH";
    }

    /**
     * 配置属性获取
     * @param property 属性KEY
     * @return 属性值
     */
    public static String getPropertyValue(String property) {
        try {
            // Two threads arriving here together may each load a copy. The later assignment is
            // kept, and both copies hold the same data.
            if (props == null) {
                // 读完后才共享，其他线程不会读到空的配置
                Properties loaded = new Properties();
                InputStream is = AppConfig.class.
                        getClassLoader().getResourceAsStream(CONFIG_PROPERTIES_FILE_NAME);

                // loadFromXML expects the XML properties format, not key=value lines.
                loaded.loadFromXML(is);
                is.close();
                props = loaded;
            }
            return (String) props.get(property);
        } catch (Exception e) {
            // Any failure, such as the resource not being found, is printed and the method returns
            // null. A missing key also yields null.
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取应用附件保存路径
     * @return 绝对路径
     */
    public static String getSavePath() {
        return getPropertyValue(CONFIG_CONSTANTS.ATTACH_SAVE_PATH);
    }

    /**
     * 获取应用附件临时路径
     * @return 绝对路径
     */
    public static String getTmpPath() {
        return getPropertyValue(CONFIG_CONSTANTS.ATTACH_TEMP_PATH);
    }
}
