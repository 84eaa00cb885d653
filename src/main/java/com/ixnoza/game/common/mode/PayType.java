package com.ixnoza.game.common.mode;

/**
 * SDK支付类型
 */
public class PayType {

    /***
     * 短信支付
     **/
    public static String PAY_TYPE_SMS = "1";
    /***
     * 第三方支付
     **/
    public static String PAY_TYPE_THIRD = "2";
    /***
     * 正常支付--》走SDK统一接口
     */
    public static String PAY_TYPE_NORMAL = "3";

}
