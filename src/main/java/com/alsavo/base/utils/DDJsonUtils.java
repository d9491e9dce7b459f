/*
 * Parses JSON into an object of the given class, using a new Gson each call.
 */
package com.alsavo.base.utils;

import com.google.gson.Gson;

public class DDJsonUtils {

	public static <T> T parseBean(String json, Class<T> clazz) {
		return new Gson().fromJson(json, clazz);
	}
}
