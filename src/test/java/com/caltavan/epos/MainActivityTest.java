/*
 * Robolectric tests for MainActivity: its bottom tabs must leave exactly one of four tagged
 * fragments visible, and the records fragment's tabbed pager must rebuild after its view is
 * detached and reattached and after the activity is recreated.
 */
package com.caltavan.epos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.caltavan.epos.view.activity.MainActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsSwitchTheShownFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] tags = {"mainFragment", "recordsFragment", "serviceFragment", "mineFragment"};
        assertTrue(shown(activity, "mainFragment"));
        // The order 1, 2, 3, 0 visits every other tab and then returns to the first. The inner
        // loop checks that only the tapped tab's fragment is visible; after tapping 2, only
        // serviceFragment is.
        for (int i : new int[]{1, 2, 3, 0}) {
            tap(tabs.getChildAt(i));
            for (int j = 0; j < tags.length; j++) {
                assertEquals(tags[j], i == j, shown(activity, tags[j]));
            }
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recordsPagesComeBackWhenTheirScreenIsRebuilt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment records = main.get().getSupportFragmentManager().findFragmentByTag("recordsFragment");
        // Detach and attach tear down and recreate the fragment's view while keeping the same
        // instance. commitNow applies each step at once, so the next check sees the rebuilt view.
        records.getFragmentManager().beginTransaction().detach(records).commitNow(); // the view goes, the fragment stays
        records.getFragmentManager().beginTransaction().attach(records).commitNow();
        assertPagesShown(records);
        // recreate() builds a new activity, so the fragment is looked up again by tag from the new
        // activity's manager instead of reusing the old reference.
        main.recreate();
        assertPagesShown(main.get().getSupportFragmentManager().findFragmentByTag("recordsFragment"));
    }

    /** Three tabs and three pages, and the first page's view is in the pager. */
    private static void assertPagesShown(Fragment records) {
        ViewPager pager = records.getView().findViewById(R.id.view_pager_records);
        // ViewPager adds its page views while it measures, so the child-count check below depends
        // on this exact 1080x1600 pass.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        assertEquals(3, ((CommonTabLayout) records.getView().findViewById(R.id.tab_layout_records)).getChildCount());
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.getChildCount() > 0);
    }

    private static boolean shown(MainActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // findFragmentByTag returns null for an unknown tag, which would throw here. Each of the
        // four tags must therefore be added once setup() has run.
        return fragment.isVisible();
    }
}
