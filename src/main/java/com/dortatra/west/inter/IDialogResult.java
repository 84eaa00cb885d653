/*
 * Declares callbacks for confirm and cancel clicks, each given an order id and a goods id.
 */
package com.dortatra.west.inter;

public interface IDialogResult {

	public abstract void clickAssure(int orderId,String goodsId);
	
	public abstract void clickCancel(int orderId,String goodsId);
}
