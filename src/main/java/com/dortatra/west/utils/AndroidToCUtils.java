/*
 * Declares static native entry points through which Java hands user data, payment mode and
 * results, sound state, game step and shop data to native code, and reads user data back.
 */
package com.dortatra.west.utils;

public class AndroidToCUtils {
    public  static native void updateUserData(  int attrid,  int param,  String data);

    public  static native String getUserData( int attrid);

    public  static native void reportPayMode( int payMode);

    public  static native void reportPayResult( int gid,  int paystatus,  String data);

    public  static native void updateSoundStatus( int soundStatus);

    public static native void updateGameStep(String step);

    public static native void updateLimitShopData(String data1, String data2, String data3,String data4); //限时商城刷新信息

}
