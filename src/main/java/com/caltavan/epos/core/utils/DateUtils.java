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
        Long timeStamp = System.currentTimeMillis();
        String str_time = String.valueOf(timeStamp);
        return str_time;
    }

    /**
     * 以当前时间生成图片名，格式 img_yyyyMMddHHmmss
     */
    public static String dateToStamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = simpleDateFormat.format(new Date());
        String result ="img_"+ time;
        return result;
    }
}
