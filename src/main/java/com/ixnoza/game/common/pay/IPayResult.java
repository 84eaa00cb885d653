/*
 * Receives a payment outcome as success or failure, with a code.
 */
package com.ixnoza.game.common.pay;

public interface IPayResult
{
	void onSuccess(String code);
	void onFail(String code);
}
