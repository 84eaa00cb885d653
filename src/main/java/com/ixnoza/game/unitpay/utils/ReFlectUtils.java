package com.ixnoza.game.unitpay.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Every helper catches failures, prints the stack trace and returns null or does nothing. A null
 * result can mean failure or a genuine null or void result.
 */
public class ReFlectUtils {
    /**
     * Returns null when the class is not on the class path.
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

    public static Object getStaticObject(Class<?> manager,String filedName){
        Object o=null;
        try {
            // Finds only fields declared on this class itself. Without setAccessible, non-public
            // fields fail and null is returned.
            Field field = manager.getDeclaredField(filedName);
        o= field.get(null);
        } catch ( Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    public static  Object getStaticObject(String classPath,String filedName){
        Object o=null;
        Field field=null;
        try {
            Class<?> manager =  getClass(classPath);
            field = manager.getDeclaredField(filedName);
            o= field.get(null);
        } catch ( Exception e) {
            e.printStackTrace();
        }
        return o;
    }
// ----------------------- 获取 静态方法的返回值 -------------------------------------------------
    public static  Object processMethod(String classpath,String method){
        Object o=null;
        Method method1=null;
        Class manager = getClass(classpath);

        try {
            method1 = manager.getDeclaredMethod(method);
            // The Class is passed as the receiver, which invoke ignores only for static methods.
            o = method1.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    public static Object processMethod(String classPath,String methodName,Class[] paramsTypes ,Object [] params)
    {
        Object o=null;
        Method method = null;
        Class manager = getClass(classPath);
        try {
            // paramsTypes must match the declared types exactly, for example int.class rather than
            // Integer.class.
            method = manager.getDeclaredMethod(methodName, paramsTypes);
            o = method.invoke(manager, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    // ------------------------ 获取 方法的返回值 -----------------------------------------------
    public static Object processMethod(Object classObject,String methodName,Class[] paramsTypes ,Object [] params)
    {
        Object o=null;
        Method method ;
        if (classObject==null) {
            return o;
        }
        Class manager = classObject.getClass();
        try {
            // Searches only the runtime class's own methods, not inherited ones.
            method = manager.getDeclaredMethod(methodName, paramsTypes);
            o = method.invoke(classObject, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }


    public static  Object processMethod(Object classObject ,String method){
        Object o=null;
        Method method1=null;
        // classObject must be non-null, because this call sits outside the try.
        Class manager = classObject.getClass();
        try {
            method1 = manager.getDeclaredMethod(method);
            o = method1.invoke(classObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
//    -------------------设置 值---------------------------------------------

    public static void setStaticValue(String classPath,String value,Object object){
        Field field=null;
        Class manager = getClass(classPath);
        try {
           field = manager.getDeclaredField(value);
           // This allows private fields, but setting a static final field still fails.
           field.setAccessible(true);
           field.set(manager,object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStaticValue( Class manager,String value,Object object){
        Field field=null;
        try {
            field = manager.getDeclaredField(value);
            field.setAccessible(true);
            field.set(manager,object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
