/*
 * Parses any value's trimmed text as an int; null, "4.2" or an overflowing number give 0.
 */
package com.alsavo.base.utils;

public class DDUtil {

	public static int parseInt(Object value) {
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
