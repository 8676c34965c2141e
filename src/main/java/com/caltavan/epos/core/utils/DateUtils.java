/*
 * Builds time-based strings: a millisecond timestamp and an image file name stamped with the local
 * date and time.
 */
package com.caltavan.epos.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期类
 */

public class DateUtils {

    /**
     * 获取当前时间戳
     */
    public static String getDateString() {
        // Returns milliseconds since the epoch as a decimal string.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 以当前时间生成图片名，格式 img_yyyyMMddHHmmss
     */
    public static String dateToStamp() {
        // The pattern has second resolution and uses the default time zone, so two calls within
        // the same second return the same name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return "img_" + simpleDateFormat.format(new Date());
    }
}
