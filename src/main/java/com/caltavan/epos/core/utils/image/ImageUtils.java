/*
 * Reads image files from a path, either to report their size or to encode their bytes as Base64.
 */
package com.caltavan.epos.core.utils.image;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 图片文件大小（字节）
     */
    public static long calculateImageSize(String path) {
        // A missing file gives 0 rather than an error.
        return new File(path).length();
    }

    /**
     * 图片文件转Base64字符串
     */
    public static String imageToBase64(String path) {
        InputStream is = null;
        try {
            File file = new File(path);
            byte[] data = new byte[(int) file.length()];
            is = new FileInputStream(file);
            int read = 0;
            // A read may return fewer bytes than asked for, so the loop continues until the buffer
            // is full or the stream ends.
            while (read < data.length) {
                int n = is.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are encoded, and NO_WRAP keeps the output on one line.
            // Any IOException, including a missing file, leads to null.
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
