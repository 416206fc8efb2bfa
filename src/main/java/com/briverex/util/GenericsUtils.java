package com.briverex.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * <li>类别:通用工具类
 * <li>功能: 泛型工具，取得类声明时父类的泛型参数类型
 */
public class GenericsUtils {

    /**
     * 取得clazz声明时父类的第index个泛型参数的类型。 如 class RoleAction extends BaseAction&lt;RoleActionForm&gt;
     * 中 getSuperClassGenricType(RoleAction.class, 0) 返回 RoleActionForm.class。
     * 父类没有泛型参数、index越界或参数不是具体类时返回 Object.class
     * @param clazz
     * @param index 泛型参数的位置，从0开始
     * @return
     */
    public static Class<?> getSuperClassGenricType(Class<?> clazz, int index) {
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (index < 0 || index >= params.length) {
            return Object.class;
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class<?>) params[index];
    }
}
