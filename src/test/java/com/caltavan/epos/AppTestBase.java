package com.caltavan.epos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caltavan.epos.stubserver.StubServer;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server once and points the app at it before any app class reads the setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * One server for every test class. Tests keep their data apart by using different phone
     * numbers.
     */
    protected static final StubServer server = StubServer.shared();

    /** Runs the main looper until the condition holds (HTTP answers arrive on the io thread). */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time, not looper time: the condition waits on HTTP answers from
        // another thread.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view; idles so that ButterKnife's debounce lets the next tap through. */
    protected static void tap(View view) {
        view.performClick();
        // Runs what the click posted to the main looper before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Touches a row of the list, as a finger would. */
    protected static void tapRow(RecyclerView list, int position) {
        View root = list.getRootView();
        // The list lays out no rows until its window is measured. A fixed 1080x1920 pass gives
        // rows real positions to touch.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Two looper seconds let the touch's posted work run and the anti-shake window pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }
}
