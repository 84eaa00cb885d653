package com.ixnoza.game.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Description:Common Class
 */
public class ReFlectUtils {

    /**
     * Returns null when the class cannot be loaded. The String-based helpers below then fail
     * inside their try and also return null.
     */
    public static Class<?> getClass(String className) {
        Class<?> _Class = null;
        try {
            _Class = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return _Class;
    }

    /**
     * Only fields declared on clz itself are found, not inherited ones. Without setAccessible, a
     * private field fails and null comes back, which looks the same as a field holding null.
     */
    public static Object getStaticObject(Class<?> clz, String varName) {
        Object obj = null;
        try {
            obj = clz.getDeclaredField(varName).get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Object getStaticObject(String clz, String varName) {
        Object obj = null;
        try {
            Class<?> m_class = getClass(clz);
            obj = m_class.getDeclaredField(varName).get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Object processMethod(String className, String methodName) {
        Class<?> m_class = getClass(className);
        Object result = null;
        try {
            Method m = m_class.getDeclaredMethod(methodName);
            // For a static method the receiver is ignored, so this overload works only for static
            // methods.
            result = m.invoke(m_class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object processMethod(String className, String methodName,
                                       Class[] paramsTypes, Object[] params) {
        Class<?> m_class = getClass(className);
        Object result = null;
        try {
            Method m = m_class.getDeclaredMethod(methodName, paramsTypes);
            result = m.invoke(m_class, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object processMethod(Object classObject, String methodName,
                                       Class[] paramsTypes, Object[] params) {
        Object result = null;
        if (classObject != null) {

            Class _class = classObject.getClass();
            try {
                Method m = _class.getDeclaredMethod(methodName, paramsTypes);
                result = m.invoke(classObject, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static Object processMethod(Object classObject, String methodName) {
        // classObject must not be null. This overload throws on null, while the four-argument one
        // returns null.
        Class _class = classObject.getClass();
        Object result = null;
        try {
            Method m = _class.getDeclaredMethod(methodName);
            result = m.invoke(classObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setStaticValue(String className, String varName,
                                      Object varValue) {
        Class<?> m_class = getClass(className);

        try {
            Field field = m_class.getDeclaredField(varName);
            // Needed to reach private static fields. For a static field the receiver passed to set
            // is ignored.
            field.setAccessible(true);
            field.set(m_class, varValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStaticValue(Class m_class, String varName,
                                      Object varValue) {

        try {
            Field field = m_class.getDeclaredField(varName);
            field.setAccessible(true);
            field.set(m_class, varValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
