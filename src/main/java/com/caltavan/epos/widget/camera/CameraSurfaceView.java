/*
 * A SurfaceView that registers itself as its holder's callback. It opens the camera and starts the
 * preview when the surface is created, and releases the camera when the surface is destroyed.
 * mCamera is non-null only between a successful open and the release, and takePicture does nothing
 * while it is null. A captured JPEG is written to a timestamp-named file under epos/photos on the
 * SD card path, and then the preview is restarted.
 */
package com.caltavan.epos.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.utils.DateUtils;
import com.caltavan.epos.core.utils.SDCardUtils;
import com.caltavan.mylibrary.common.utils.LogUtils;
import com.caltavan.mylibrary.common.utils.ToastUitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相机预览控件：Surface 创建时打开相机并开始预览，销毁时释放相机；
 * takePicture() 拍照并把 JPEG 保存到 SD 卡 epos/photos 目录下
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Set in surfaceCreated and cleared by releaseCamera.
     */
    private Camera mCamera;

    public CameraSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no index opens the first back-facing camera and returns null if
            // there is none; the next call then throws, and the catch handles it.
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);      //竖屏预览
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtils.loge("打开相机失败:" + e.getMessage());
            // Releasing here leaves mCamera null, so takePicture and later releases do nothing.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * 拍照，照片保存后继续预览
     */
    public void takePicture() {
        if (mCamera == null) {
            return;
        }
        // With null shutter and raw callbacks, only the JPEG callback runs.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File dir = new File(SDCardUtils.getSDCardPath() + File.separator + "epos"
                        + File.separator + "photos");
                // The result of mkdirs is not checked; if the directory is missing, opening the
                // file throws and the error is logged below.
                dir.mkdirs();
                File file = new File(dir, DateUtils.dateToStamp() + ".jpg");
                // try-with-resources closes the stream whether or not the write succeeds.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                    ToastUitl.show("照片已保存：" + file.getAbsolutePath(), Constants.SHOW_SHORT);
                } catch (IOException e) {
                    LogUtils.loge("保存照片失败:" + e.getMessage());
                }
                // 拍照后预览会停止，重新开始
                camera.startPreview();
            }
        });
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview is stopped before release, and the field is nulled so a second call does
            // nothing.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
