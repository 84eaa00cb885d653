/*
 * Static reflection helpers that look up classes by name, read or write static fields, and invoke
 * declared methods with or without arguments. Each helper catches exceptions, prints the stack
 * trace and returns null or does nothing. A null result can therefore mean failure, a missing
 * member, or a method that returned null or void.
 */
package com.ixnoza.game.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Description:Common Class
 */
public class ReFlectUtils {

    /**
     * Returns null when the class cannot be loaded, and callers dereference that result inside
     * their own try blocks.
     */
    public static Class<?> getClass(String className) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

    public static Object getStaticObject(Class<?> clz, String varName) {
        Object obj = null;
        try {
            // Only fields declared on this exact class are found, not inherited ones. Without
            // setAccessible, reading a private field fails and returns null.
            obj = clz.getDeclaredField(varName).get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Object getStaticObject(String className, String varName) {
        Object obj = null;
        try {
            Class<?> clazz = getClass(className);
            obj = clazz.getDeclaredField(varName).get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Object processMethod(String className, String methodName) {
        Class<?> clazz = getClass(className);
        Object result = null;
        try {
            Method m = clazz.getDeclaredMethod(methodName);
            // The Class object is passed as the receiver, which is ignored for static methods;
            // calling an instance method this way fails and returns null.
            result = m.invoke(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object processMethod(String className, String methodName,
                                       Class[] paramsTypes, Object[] params) {
        Class<?> clazz = getClass(className);
        Object result = null;
        try {
            Method m = clazz.getDeclaredMethod(methodName, paramsTypes);
            result = m.invoke(clazz, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object processMethod(Object classObject, String methodName,
                                       Class[] paramsTypes, Object[] params) {
        Object result = null;
        // A null object skips the lookup and returns null.
        if (classObject != null) {

            // The lookup uses the runtime class, so a method declared only on a superclass is not
            // found.
            Class clazz = classObject.getClass();
            try {
                Method m = clazz.getDeclaredMethod(methodName, paramsTypes);
                result = m.invoke(classObject, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static Object processMethod(Object classObject, String methodName) {
        // classObject must be non-null, because this line sits outside the try and a null throws
        // NullPointerException to the caller.
        Class clazz = classObject.getClass();
        Object result = null;
        try {
            Method m = clazz.getDeclaredMethod(methodName);
            result = m.invoke(classObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setStaticValue(String className, String varName,
                                      Object varValue) {
        Class<?> clazz = getClass(className);

        try {
            Field field = clazz.getDeclaredField(varName);
            // setAccessible allows private static fields to be written, and the receiver passed to
            // set is ignored for static fields.
            field.setAccessible(true);
            field.set(clazz, varValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStaticValue(Class clazz, String varName,
                                      Object varValue) {

        try {
            Field field = clazz.getDeclaredField(varName);
            field.setAccessible(true);
            field.set(clazz, varValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
