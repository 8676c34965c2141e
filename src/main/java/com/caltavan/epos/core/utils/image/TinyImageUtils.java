/*
 * One static helper takes a Bitmap and an output path and returns a Bitmap.
 */
package com.caltavan.epos.core.utils.image;

import android.graphics.Bitmap;

//TODO 压缩
public class TinyImageUtils {
    public static Bitmap compressToBitmap(Bitmap bitmap, String outPath) {
        return null;
    }
}
