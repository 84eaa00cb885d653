/*
 * Reports a payment outcome (success, failure or cancel) along with its order id and goods id.
 */
package com.dortatra.west.inter;

public interface IPayResult {

	public abstract void onSuccess(int orderId,String goodsId);

	public abstract void onFailure(int orderId,String goodsId);

	public abstract void onCancel(int orderId,String goodsId);
}
