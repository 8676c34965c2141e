/*
 * Writes error and info messages under one tag while the static isDebug switch is on; logInit sets
 * the switch.
 */
package com.caltavan.mylibrary.common.utils;

import android.util.Log;

/**
 * 日志工具，logInit(false)后不再输出
 */
public class LogUtils {

    private static final String TAG = "LogUtils";
    /**
     * On by default, so messages are logged until logInit(false) is called.
     */
    private static boolean isDebug = true;

    /**
     * 初始化日志开关
     *
     * @param debug true输出日志
     */
    public static void logInit(boolean debug) {
        isDebug = debug;
    }

    public static void loge(String message) {
        if (isDebug) {
            // String.valueOf turns a null message into the text null.
            Log.e(TAG, String.valueOf(message));
        }
    }

    public static void logi(String message) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(message));
        }
    }
}
