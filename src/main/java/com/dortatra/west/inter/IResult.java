/*
 * Declares a single callback that receives an untyped result object.
 */
package com.dortatra.west.inter;

public interface IResult {
	
	public abstract void onResult(Object object);
}
