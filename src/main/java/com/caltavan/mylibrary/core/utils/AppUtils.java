/*
 * Looks up the application's label resource id and resolves it to a display string through the
 * given context.
 */
package com.caltavan.mylibrary.core.utils;

import android.content.Context;

public class AppUtils {
	/**
	 * 获取接用程序名称
	 */
	public static String getAppName(Context context) {
		int labelRes = context.getApplicationInfo().labelRes;
		return context.getString(labelRes);
	}
}
