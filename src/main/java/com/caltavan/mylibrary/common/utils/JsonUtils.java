/*
 * Converts objects to JSON and back through one shared Gson instance, and reads single fields from
 * a JSON object string with org.json. Caught errors are printed and replaced by a fallback return:
 * null for strings, objects and Double, and 0 for int.
 */
package com.caltavan.mylibrary.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * JSON类转换工具
 * 
 * 
 */
public class JsonUtils {

	/**
	 * Gson instances are thread-safe, so one static copy serves every caller.
	 */
	private static Gson gson = new Gson();

	private JsonUtils() {
		// Forbidden being instantiated.
	}

	/**
	 * 把实体类实例转换为Json String
	 * 
	 * @param src
	 *            实体类实例
	 * @return 实体类对应的字符串
	 */
	public static String toJson(Object src) {
		String result = null;
		if (src == null) {
			// A null source gives the JSON text null rather than a Java null return.
			result = gson.toJson(JsonNull.INSTANCE);
		} else {
			try {
				result = gson.toJson(src);
			} catch (JsonSyntaxException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 将Json格式的字符串转换为指定对象
	 * 
	 * @param json
	 *            字符串
	 * @param classOfT
	 *            任意对象
	 * @return Object 对象
	 */
	public static <T> Object fromJson(String json, @SuppressWarnings("rawtypes") Class<T> classOfT) {
		Object object = null;
		try {
			// The result is typed as Object, so callers must cast it.
			object = gson.fromJson(json, (Type) classOfT);
		} catch (JsonSyntaxException ex) {
			ex.printStackTrace();
		}
		return object;
	}

	/**
	 * 将Json格式的字符串转换为指定对象
	 * 
	 * @param json
	 *            字符串
	 * @param typeOfT
	 *            任意对象
	 * @return Object 对象
	 */
	public static Object fromJson(String json, Type typeOfT) {
		Object object = null;
		try {
			// Takes a full Type, so generic lists or maps keep their element type.
			object = gson.fromJson(json, typeOfT);
		} catch (JsonSyntaxException ex) {
			ex.printStackTrace();
		}
		return object;
	}

	public static String getValue(String json, String key) {
		String value = null;

		try {
			JSONObject reader = new JSONObject(json);

			// getString throws when the key is absent, and the catch turns that into a null
			// return.
			value = reader.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	public static String getListValue(String json) {
		String value = null;

		try {
			JSONObject reader = new JSONObject(json);

			value = reader.getString("list");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	public static Double getDoubleValue(String json, String key) {
		Double value = null;

		try {
			JSONObject reader = new JSONObject(json);
			value = reader.getDouble(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static int getIntValue(String json, String key) {
		// A missing key or bad JSON also returns 0, so failure cannot be told apart from a real
		// zero.
		int value = 0;

		try {
			JSONObject reader = new JSONObject(json);
			value = reader.getInt(key);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

}
