package com.ixnoza.game.unitpay.model;

/**
 * Keys naming the values a unified payment call needs.
 */
public enum UnitePayParam {
    MasterRefCode,//计费点代码
    MinorRefCode,
    UID,
    PMODE,//支付方式
    CHANNEL,//渠道ID
    GAMEID,//给厂家需要的游戏ID
    NOTIFY_URL,//支付通知地址
    MerchantPwd,//密码
    Merchant,
    APP_NAME,//游戏名字
    APP_ID,//游戏编号
}
