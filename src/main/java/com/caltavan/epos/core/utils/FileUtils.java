/*
 * Creates the app's photo, image and cache folders under a given root, inside an "epos" subfolder,
 * but only when external storage is reported available.
 */
package com.caltavan.epos.core.utils;

import android.content.Context;

import java.io.File;

/**
 * 创建缓存目录
 */

public class FileUtils {
    public final static String FILEDIR = "epos";//存储文件夹
    public final static String FILEPHOTO = "photos";//头像
    public final static String FILEIMAGE = "images";//剪裁
    public final static String FILECACHE = "cache";//缓存

    /**
     * 在 filepath/epos 下创建文件夹
     *
     * @param filepath 根路径
     * @param filename 文件夹名
     */
    public static void createFileDir(String filepath, Context context, String filename) {
        // For example, root /x and name cache give /x/epos/cache, with File.separator as the path
        // separator.
        String file = filepath + File.separator + FILEDIR + File.separator + filename;
        File dirFile = new File(file);
        if (!dirFile.exists()) {
            // mkdirs also creates the missing epos parent. Its boolean result is ignored, so the
            // success line prints even if creation fails.
            dirFile.mkdirs();
            System.out.println("创建文件夹success");
        } else {
            // This branch means the folder already exists, not that creation failed.
            System.out.println("创建文件夹failed");
        }
    }

    /**
     * 创建 photos、images、cache 三个目录
     */
    public static void initFile(String filepath, Context context) {
        // SD卡可用时才创建
        if (SDCardUtils.isSDCardEnable()) {
            // Each call builds its own path, so the order of the three folders does not matter.
            createFileDir(filepath, context, FILEPHOTO);
            createFileDir(filepath, context, FILEIMAGE);
            createFileDir(filepath, context, FILECACHE);
        } else {
            System.out.println("创建文件夹失败SD卡不可用");
        }
    }

}
