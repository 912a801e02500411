/*
 * Converts a JSON string to an instance of cls, using a new Gson on each call.
 */
package com.android.torvero.app.util;

import com.google.gson.Gson;

/**
 * Json工具类
 * 
 */
public final class GsonUtils {

	/**
	 * json串转java对象
	 * 
	 */
	public static Object fromJson(String jsonString, Class cls) {
		Gson gson = new Gson();
		return gson.fromJson(jsonString, cls);
	}
}
