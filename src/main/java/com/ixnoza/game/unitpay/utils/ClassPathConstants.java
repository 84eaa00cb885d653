/*
 * Maps each payment, login and tool integration to its fully qualified class name as a plain
 * string, in the form ReFlectUtils.getClass expects. Because nothing here is checked at build
 * time, a misspelt or moved class shows up only at run time, when that lookup prints a stack trace
 * and returns null.
 */
package com.ixnoza.game.unitpay.utils;

public class ClassPathConstants {

    //移动常量
    public static final String miguPayClass= "com.ixnoza.game.unitpay.migu.MiGuPayManager";

    //aigame
    public static final String aiGamePayClass= "com.ixnoza.game.unitpay.aigame.AiGamePayManager";

    //联通常量
    public static final String unicomPayClass="com.ixnoza.game.unitpay.unipay.UnionPayManager";

    //天翼常量
    public static final String telcomPayClass= "com.hadou.paysdk.tianyi.TianyiPay";

    //百度常量
    public static final String baiduPayClass= "com.hadou.paysdk.baidu.BaiduPay";
    //  百度 登录
    public static final String baiduLoginClass = "com.hadou.paysdk.baidu.BaiduLogin";
    //移动MMPAY常量
    public static final String mmPayClass= "com.ixnoza.game.unitpay.mm.MMPayManager";
    /**
     * The config class is a separate string from the manager above it, so moving that package
     * means updating both entries.
     */
    public static final String mmPayConfigClass= "com.ixnoza.game.unitpay.mm.MMPayConfig";

    //FingerPay 常量
    public static final String zmPayClass= "com.ixnoza.game.unitpay.finger.FingerPayManager";
    /**
     * Unlike the manager path above, this config class sits in a nested config package.
     */
    public static final String zmConfigClass= "com.ixnoza.game.unitpay.finger.config.ZmConfig";

    //可可常量
    public static final String kekePayClass="com.hadou.paysdk.keke.NearGameAppUtils";

    //天宇常量
    public static final String skyPayClass= "com.skymobi.payjar.pay.ZhiyifuActivity";
    /**
     * Both sky entries point into a different package tree from the rest, so they resolve only
     * when that library is on the classpath.
     */
    public static final String skyConfigClass= "com.skymobi.payjar.pay.SkyConfig";

    /**
     * Points outside the unitpay packages, unlike the payment entries around it.
     */
    public static final String kugouToolClass= "com.ixnoza.game.third.kugou.KuGouMananger";
    //unionPay(联动)
   public static final String unionPayClass="com.ixnoza.game.unitpay.union.UnionPayManager";
    //qihoo
    public static final String qihooPayClass= "com.hadou.paysdk.qihoo.activity.QihooPayManager";
    /**
     * Login and quit managers share the pay manager's package, so all three resolve from the same
     * library.
     */
    public static final String qihooLoginClass= "com.hadou.paysdk.qihoo.activity.QihooLoginManager";
    public static final String qihooLogoutClass= "com.hadou.paysdk.qihoo.activity.QihooQuitManager";
}
