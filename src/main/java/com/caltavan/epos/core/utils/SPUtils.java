/*
 * Reads, writes and removes String and boolean values in a named private SharedPreferences file.
 * The file is looked up afresh on every call, so callers pass the same file name for the reads and
 * writes that belong together.
 */
package com.caltavan.epos.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取工具
 */
public class SPUtils {

    private static SharedPreferences getSp(Context context, String fileName) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String fileName, String key, String defValue) {
        // The default value is returned when the key is absent.
        return getSp(context, fileName).getString(key, defValue);
    }

    public static boolean getValue(Context context, String fileName, String key, boolean defValue) {
        return getSp(context, fileName).getBoolean(key, defValue);
    }

    public static void putValue(Context context, String fileName, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getValue that follows already sees the new value.
        getSp(context, fileName).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String fileName, String key, boolean value) {
        getSp(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static void deleteValue(Context context, String fileName, String key) {
        getSp(context, fileName).edit().remove(key).apply();
    }
}
