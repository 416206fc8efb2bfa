package com.briverex.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * <li>类别:通用工具类
 * <li>功能: 主要通过配置文件的key 取得对应的value
 */
public class ConfigureUtil {

    /**
     * This is resolved from the classpath root through the class loader.
     */
    private static final String CONFIG_PROPERTIES_FILE_NAME = "config.properties";

    /** 大分隔符 */
    private static final char BIG_CHAR = ';';

    /** 小分隔符 */
    private static final char SMALLL_CHAR = ',';

    /** 配置信息 */
    private static volatile Properties props = null;

    /**
     * 获取配置信息
     * @return
     */
    protected static Properties getProperty() {
        // Each call loads the file into props, and keys found in it overwrite earlier ones. On first
        // use a new Properties is shared only after it is loaded, so no other thread reads it empty.
        // If the file is absent, load(null) throws NullPointerException. That exception is caught
        // and printed, so an empty Properties is returned.
        Properties loaded = (props == null) ? new Properties() : props;
        try {
            InputStream in =
                    ConfigureUtil.class.getClassLoader().getResourceAsStream(CONFIG_PROPERTIES_FILE_NAME);
            loaded.load(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        props = loaded;
        return props;
    }

    /**
     * 获取配置文件的key
     * @return
     */
    public static List<String> getPropertyKeyList() {
        List<String> list = new ArrayList<String>();
        // The file is loaded on first use only. Later calls read the cached props.
        if (props == null) {
            props = getProperty();
        }
        Set<Object> keys = props.keySet();
        Iterator<Object> iter = keys.iterator();
        while (iter.hasNext()) {
            // Keys are trimmed. Their order follows the Properties hash table, not the file.
            list.add(iter.next().toString().trim());
        }
        return list;
    }

    /**
     * 获取指定key的值，未配置时返回null
     * @return
     */
    public static String getPropertyValue(String key) {
        if (props == null) {
            props = getProperty();
        }
        String value = props.getProperty(key);
        // The value is trimmed. A missing key gives null.
        return value == null ? null : value.trim();
    }

    /**
     * 获取指定key配置的value按逗号分隔后的list
     * @return
     */
    public static List<String> getPropertyValueList(String key) {
        List<String> list = new ArrayList<String>();
        String values = getPropertyValue(key);
        if (values != null) {
            // Each comma part is trimmed. A missing key yields an empty list, never null.
            String bigs[] = StringUtil.convertStringIntoArray(values, SMALLL_CHAR);
            for (int i = 0; i < bigs.length; i++) {
                list.add(bigs[i].trim());
            }
            return list;
        } else {
            return list;
        }
    }

    /**
     * 返回指定key的值，通过两类分隔符分割。 如配置为： k1,a,b;k2,c 则返回 k1 对应 [a, b]，k2 对应 [c]
     * @return
     */
    public static Map<String, List<String>> getPropertyValueMap(String key) {
        String values = getPropertyValue(key);
        Map<String, List<String>> properties = new HashMap<String, List<String>>();
        if (values != null) {
            String[] bigs = StringUtil.convertStringIntoArray(values, BIG_CHAR);
            if (bigs != null) {
                for (int i = 0; i < bigs.length; i++) {
                    String[] smalls = StringUtil.convertStringIntoArray(bigs[i], SMALLL_CHAR);
                    // An entry holding only a key, e.g. "k3", is skipped. Its values are trimmed
                    // but the key is not. A repeated key keeps its last entry, so "k1,a;k1,b"
                    // gives k1 -> [b].
                    if (smalls.length > 1) {
                        List<String> list = new ArrayList<String>();
                        for (int j = 1; j < smalls.length; j++) {
                            list.add(smalls[j].trim());
                        }
                        properties.put(smalls[0], list);
                    }
                }
                return properties;
            }

        } else {
            return properties;
        }
        return properties;
    }

    /**
     * 返回指定key的值，通过两类分隔符分割。 如配置为： k1,a,b;k2,c 则返回 [k1, k2]
     * @return
     */
    public static List<String> getPropertyValueKey(String key) {
        String values = getPropertyValue(key);
        List<String> keys = new ArrayList<String>();
        if (values != null) {
            String[] bigs = StringUtil.convertStringIntoArray(values, BIG_CHAR);
            if (bigs != null) {
                for (int i = 0; i < bigs.length; i++) {
                    String[] smalls = StringUtil.convertStringIntoArray(bigs[i], SMALLL_CHAR);
                    // Unlike getPropertyValueMap, keys with no values are kept here, and they are
                    // trimmed.
                    if (smalls.length > 0) {
                        keys.add(smalls[0].trim());
                    }
                }
                return keys;
            }

        } else {
            return keys;
        }
        return keys;
    }

}
