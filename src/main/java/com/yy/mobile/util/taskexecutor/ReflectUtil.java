/*
 * Reads a field declared directly on the object's own class (superclasses are not searched),
 * bypassing access checks. It returns null when the field is missing or any exception is thrown
 * while reading it.
 */
package com.yy.mobile.util.taskexecutor;

import java.lang.reflect.Field;

/**
 * Reflect工具类
 */
public final class ReflectUtil {

    public static Object getFieldValue(Object object, String fieldName) {
        Class objectCls = object.getClass();
        Object filedValue = null;
        try {
            Field field = objectCls.getDeclaredField(fieldName);
            field.setAccessible(true);
            filedValue = field.get(object);
        } catch (Exception e) {
            //ignore
        }
        return filedValue;
    }

}
