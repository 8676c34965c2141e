package com.caltavan.mylibrary.common.utils;

import android.widget.Toast;

import com.caltavan.mylibrary.common.baseapp.BaseApplication;

/**
 * Toast工具
 */
public class ToastUitl {

    /**
     * 显示Toast
     *
     * @param message  内容
     * @param duration 时长
     */
    public static void show(String message, int duration) {
        // Uses the application context, so it needs BaseApplication.onCreate to have run, and must
        // be called on a thread with a Looper.
        Toast.makeText(BaseApplication.getAppContext(), message, duration).show();
    }
}
