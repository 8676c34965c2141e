/*
 * Checks whether the primary external storage is available and reports its root path.
 */
package com.caltavan.epos.core.utils;

import android.os.Environment;

/**
 * SD卡工具
 */
public class SDCardUtils {

    /**
     * SD卡是否可用
     */
    public static boolean isSDCardEnable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount reports a different state and returns
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡根目录
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
