package com.briverex.util;

/**
 * <li>类别:通用工具类
 * <li>功能: 类名处理
 */
public class ClassUtil {

    /**
     * 取类的简单名称并把首字母改为小写，如 MessageInfoService.class 返回 "messageInfoService"
     * @param clazz
     * @return
     */
    public static String getSimpleNameWithFirstLetterToLower(Class<?> clazz) {
        String name = clazz.getSimpleName();
        if (name.length() == 0) {
            return name;
        }
        return new StringBuilder().append(Character.toLowerCase(name.charAt(0))).append(name.substring(1)).toString();
    }
}
