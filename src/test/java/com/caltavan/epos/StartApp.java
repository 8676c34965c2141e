package com.caltavan.epos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caltavan.epos.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start here: runs the launcher activity with its application class against the
 * stand-in server, writes the screen to target/screen.png and prints the texts on it.
 * A person acts through -Dsteps="step;step;...", each step one of:
 *   tap TEXT        taps the view that shows TEXT (or whose id name is TEXT)
 *   type ID TEXT    types TEXT into the field with id name ID (@sms:PHONE: the code texted to PHONE)
 *   photo FILE      the camera takes the picture FILE for the app's last camera request
 *   back            presses back
 * The screen is printed after each step; the server prints the SMS codes it sends.
 * Run with: mvn -q test -Dtest=StartApp [-Dsteps="..."]
 */
public class StartApp extends AppTestBase {

    /**
     * Mirrors the task's back stack. The last entry is the screen on top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Parallel to stack. The root gets -1, and -1 means the screen was started without a result.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    /**
     * The latest implicit request, such as camera or gallery, kept for the photo step.
     */
    private ShadowActivity.IntentForResult systemRequest;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.baseUrl());
        // the person allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        stack.add(Robolectric.buildActivity(MainActivity.class).setup());
        requestCodes.add(-1);
        show("start");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            // Split into at most three parts, so TEXT in a type step may contain spaces.
            String[] w = step.trim().split(" ", 3);
            Activity top = top();
            // The tap branch drops "tap " and keeps the rest whole, so TEXT may contain spaces.
            if (w[0].equals("back")) top.onBackPressed();
            else if (w[0].equals("type")) ((TextView) top.findViewById(id(w[1]))).setText(text(w.length > 2 ? w[2] : ""));
            else if (w[0].equals("photo")) camera(w[1]);
            else press(find(screen().getDecorView(), step.trim().substring(4)));
            show(step);
        }
    }

    /** "@sms:PHONE" stands for the code the server last texted to PHONE, as the person reads it. */
    private static String text(String typed) {
        // The code is read at the moment the step runs, so it must already have been sent.
        return typed.startsWith("@sms:") ? server.lastSmsCode(typed.substring(5)) : typed;
    }

    /** The device's camera: the picture FILE is taken for the app's last camera request. */
    private void camera(String file) throws Exception {
        Uri out = systemRequest.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app may not have created the target folder yet.
        Files.createDirectories(Paths.get(out.getPath()).getParent());
        Files.copy(Paths.get(file), Paths.get(out.getPath()), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(top()).receiveResult(systemRequest.intent, Activity.RESULT_OK, null);
    }

    /** The shown dialog's window, else the top activity's. */
    private Window screen() {
        // The latest dialog is kept after it is dismissed, so it counts only while showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow() : top().getWindow();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Unknown names give 0. collect() requires an id above 0, so they never match.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The view that shows the text or has the id name; a clickable one first. */
    private static View find(View view, String what) {
        List<View> found = new ArrayList<>();
        collect(view, what, found);
        // Labels are often plain TextViews inside a clickable row, so a clickable match wins.
        for (View v : found) if (v.isClickable()) return v;
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String what, List<View> found) {
        // Hidden and gone subtrees are skipped, so views off the screen cannot be tapped.
        if (view.getVisibility() != View.VISIBLE) return;
        if ((view.getId() > 0 && view.getId() == id(what)) || (view instanceof TextView
                && what.equals(String.valueOf(((TextView) view).getText())))) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), what, found);
            }
        }
    }

    /** A click on the nearest clickable view, else a finger's touch (list rows). */
    private static void press(View view) {
        if (view == null) {
            System.out.println("no such view on the screen");
            return;
        }
        // Walks up to the nearest clickable ancestor, but stops at a list. List rows react to
        // touches, not to a click on the list.
        for (View v = view; v != null && !(v instanceof RecyclerView || v instanceof AdapterView);
                v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
        // Window coordinates let the touch go through the root view.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets answers arrive, follows started and finished activities, then prints the screen. */
    private void show(String step) throws Exception {
        // 30 rounds of 50 ms give background answers about 1.5 s. Each round can follow one
        // started activity and pops finished ones.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            // No component means a system request such as camera, gallery or settings. It is only
            // recorded.
            if (next != null && next.intent.getComponent() == null) {
                System.out.println("  (system: " + next.intent + ")");
                systemRequest = next;
            } else if (next != null) {
                // The covered screen is paused and stopped, as the system does.
                stack.get(stack.size() - 1).pause().stop();
                stack.add(Robolectric.buildActivity(cls(next.intent), next.intent).setup());
                requestCodes.add(next.requestCode);
            }
            // The root is never popped, even when it is finishing.
            while (stack.size() > 1 && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                ShadowActivity shadow = shadowOf(done.get());
                Intent intent = done.getIntent();
                done.pause().stop().destroy();
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                // Restarted first and resumed after the result, so onActivityResult arrives before
                // onResume, as on a device.
                if (!below.get().isFinishing()) below.restart();
                // Only requests made for a result, with code 0 or above, get one back.
                if (requestCodes.remove(requestCodes.size() - 1) >= 0) {
                    shadowOf(top()).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                if (!below.get().isFinishing()) below.resume();
            }
        }
        // Lets delayed posts, such as toasts and timers, run before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = screen().getDecorView();
        // Nothing lays out the window on its own, so it is measured and laid out at 1080x1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + step + ": " + top().getClass().getSimpleName() + " (" + png.getAbsolutePath() + ")");
        if (ShadowToast.getLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        // Cleared so the next step prints only a toast that step produced.
        ShadowToast.reset();
        printTexts(root);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> cls(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts are printed, and clickable views without text are printed as [id name], which a
        // tap step also accepts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.isClickable() && view.getId() > 0) {
            System.out.println("  [" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
