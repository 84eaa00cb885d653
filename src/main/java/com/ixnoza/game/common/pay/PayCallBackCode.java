/*
 * String status codes for payment results: success, in progress, cancelled, failed and system
 * error.
 */
package com.ixnoza.game.common.pay;

/**
 * 支付返回状态值
 */
public class PayCallBackCode {
	public static final String PAY_SUCCESS = "200";// 支付成功
	public static final String PAY_HANDLE = "300";// 正在支付中
	public static final String PAY_CANCEL = "400";// 支付取消
	public static final String PAY_FAILED = "500";// 支付失败
	public static final String PAY_SYS_ERROR = "600";// 系统出错
}
