/*
 * Drives the photo screen through its surface's lifecycle and checks the camera at each stage.
 * Before the surface exists, a shutter tap gives no toast. surfaceCreated opens the camera and
 * previews on the holder with display orientation 90. A tap then saves a file under epos/photos on
 * external storage, names it in the toast and previews again. surfaceDestroyed stops the preview
 * and releases the camera.
 */
package com.caltavan.epos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.caltavan.epos.view.activity.PhotoActivity;
import com.caltavan.epos.widget.camera.CameraSurfaceView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/** The device's camera is Robolectric's ShadowCamera; the surface's life is told through its holder. */
public class PhotoActivityTest extends AppTestBase {

    @Test
    public void previewRunsOnTheCameraAndTakePictureSavesAFile() {
        // External storage is reported mounted, so the saved file can later be compared with a
        // path under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        CameraSurfaceView view = activity.findViewById(R.id.cameraSurfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();

        tap(activity, R.id.takePic); // no surface yet: no camera, nothing saved
        assertNull(ShadowToast.getTextOfLatestToast());

        // Each registered callback is told in turn, as the system would, so the view's own
        // callback is among those that run.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        // The camera is read by reflection from the view's mCamera field, so its shadow can be
        // queried.
        Camera camera = ReflectionHelpers.getField(view, "mCamera");
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(holder, shadowOf(camera).getPreviewDisplay());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the repeat-tap guard
        tap(activity, R.id.takePic);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("照片已保存："));
        // The rest of the toast after the fixed prefix is the saved file's path, so cutting the
        // prefix's length leaves the path.
        File photo = new File(toast.substring("照片已保存：".length()));
        assertTrue(photo.isFile());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "epos/photos"), photo.getParentFile());
        assertTrue(shadowOf(camera).isPreviewing()); // preview starts again after the shot

        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceDestroyed(holder);
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(shadowOf(camera).isPreviewing());
    }
}
