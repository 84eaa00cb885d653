package com.dortatra.west.local;

/**
 * Holds one shared, mutable static code string that starts as "1".
 */
public class StoreTempData {

	public static String executeCode = "1";

}
