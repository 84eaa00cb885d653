/*
 * Wraps Java reflection to load classes by name, read and write static fields, and call static or
 * instance methods. Each operation catches its exception and prints the stack trace instead of
 * rethrowing, so a null result can mean either failure or a real null value. The String-path
 * overloads resolve the class through getClass first; when that returns null, the next call on it
 * throws inside the try block and is caught, so the operation returns null or, for setters, does
 * nothing.
 */
package com.ixnoza.game.unitpay.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReFlectUtils {
    /**
     * Only ClassNotFoundException is caught, so linkage or static-initializer errors still
     * propagate to the caller.
     */
    public static Class<?> getClass(String classPath){
        Class<?> clazz = null;

        try {
            clazz = Class.forName(classPath);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

    public static Object getStaticObject(Class<?> clazz,String fieldName){
        Object result=null;
        try {
            Field field = clazz.getDeclaredField(fieldName);
        // A null receiver works only for static fields, and because setAccessible is not called
        // here, a field that is not accessible makes get throw and leaves the result null.
        result= field.get(null);
        } catch ( Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static  Object getStaticObject(String classPath,String fieldName){
        Object result=null;
        Field field=null;
        try {
            Class<?> clazz =  getClass(classPath);
            field = clazz.getDeclaredField(fieldName);
            result= field.get(null);
        } catch ( Exception e) {
            e.printStackTrace();
        }
        return result;
    }
// ----------------------- 获取 静态方法的返回值 -------------------------------------------------
    public static  Object processMethod(String classPath,String methodName){
        Object result=null;
        Method method=null;
        Class clazz = getClass(classPath);

        try {
            method = clazz.getDeclaredMethod(methodName);
            // For a static method the receiver argument is ignored, so passing the Class object
            // works; an instance method fails here because the Class is not an instance.
            result = method.invoke(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object processMethod(String classPath,String methodName,Class[] paramsTypes ,Object [] params)
    {
        Object result=null;
        Method method = null;
        Class clazz = getClass(classPath);
        try {
            // Parameter types must match exactly, so Integer.class will not find a method declared
            // with an int parameter.
            method = clazz.getDeclaredMethod(methodName, paramsTypes);
            result = method.invoke(clazz, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // ------------------------ 获取 方法的返回值 -----------------------------------------------
    public static Object processMethod(Object classObject,String methodName,Class[] paramsTypes ,Object [] params)
    {
        Object result=null;
        Method method ;
        // A null target returns null before any lookup is attempted.
        if (classObject==null) {
            return result;
        }
        Class clazz = classObject.getClass();
        try {
            // Only methods declared on the runtime class itself are searched, so an inherited
            // method is not found and null comes back.
            method = clazz.getDeclaredMethod(methodName, paramsTypes);
            result = method.invoke(classObject, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static  Object processMethod(Object classObject ,String methodName){
        Object result=null;
        Method method=null;
        Class clazz = classObject.getClass();
        try {
            method = clazz.getDeclaredMethod(methodName);
            result = method.invoke(classObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
//    -------------------设置 值---------------------------------------------

    public static void setStaticValue(String classPath,String fieldName,Object value){
        Field field=null;
        Class clazz = getClass(classPath);
        try {
           field = clazz.getDeclaredField(fieldName);
           // setAccessible allows private static fields to be written; the Class passed to set is
           // ignored as the receiver of a static field.
           field.setAccessible(true);
           field.set(clazz,value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStaticValue( Class clazz,String fieldName,Object value){
        Field field=null;
        try {
            field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            // Same as the String overload, except the caller supplies the Class, so no name lookup
            // can fail first.
            field.set(clazz,value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
