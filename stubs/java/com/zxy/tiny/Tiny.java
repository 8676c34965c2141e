/* Stand-in for Tiny (com.zxy.tiny, image compression; not served by any registry here):
 * Tiny.getInstance().source(path).asFile().withOptions(options).compress(callback) decodes the image,
 * writes it again as JPEG at options.quality, lowering the quality and then the pixel size until the
 * file is at most options.size, on a worker thread, and reports the new file on the main thread.
 * Unlike the real library, whose size is in KB, size here is in bytes: the only caller sets
 * 200 * 1024 next to its own check of the file against 200 * 1024 bytes. The new file is a temp file
 * (java.io.tmpdir, the app's cache dir on Android). isKeepSampling is kept for the caller; the pixel
 * size is only lowered when the lowest quality is still too big. */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tiny {
    private static final int MIN_QUALITY = 10;
    private static final int QUALITY_STEP = 6;
    private static final float SCALE_STEP = 0.8f;

    private static Tiny sInstance;

    /**
     * No init(Application) call is needed here, unlike the real Tiny, which must be initialised
     * before it compresses.
     */
    public static synchronized Tiny getInstance() {
        if (sInstance == null) {
            sInstance = new Tiny();
        }
        return sInstance;
    }

    public FileCompressEngine source(String path) {
        return new FileCompressEngine(path);
    }

    public static class FileCompressOptions {
        public int quality = 76;
        public boolean isKeepSampling;
        /** 压缩后文件的最大字节数 */
        public float size;
    }

    public static class FileCompressEngine {
        private final String mPath;
        private FileCompressOptions mOptions = new FileCompressOptions();

        FileCompressEngine(String path) {
            mPath = path;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            mOptions = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String outfile = compressToFile(mPath, mOptions);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.callback(true, outfile, null);
                            }
                        });
                    } catch (final Throwable t) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.callback(false, null, t);
                            }
                        });
                    }
                }
            }, "tiny-compress").start();
        }
    }

    static String compressToFile(String path, FileCompressOptions options) throws IOException {
        // 经缓冲流解码（不走 FileInputStream 的文件描述符路径）
        InputStream in = new BufferedInputStream(new FileInputStream(path));
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + path);
        }
        int quality = options.quality;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // 不设 size 时不限大小；1x1 仍然太大时停止
        while (options.size > 0 && out.size() > options.size
                && (quality > MIN_QUALITY || bitmap.getWidth() > 1 || bitmap.getHeight() > 1)) {
            if (quality > MIN_QUALITY) {
                quality = Math.max(MIN_QUALITY, quality - QUALITY_STEP);
            } else {
                // 最低质量仍然太大：缩小尺寸
                int width = Math.max(1, (int) (bitmap.getWidth() * SCALE_STEP));
                int height = Math.max(1, (int) (bitmap.getHeight() * SCALE_STEP));
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                bitmap.recycle();
                bitmap = scaled;
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();

        File file = File.createTempFile("tiny_", ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return file.getAbsolutePath();
    }
}
