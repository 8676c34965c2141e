package com.caltavan.epos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.caltavan.epos.view.activity.MainActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsSwitchTheShownFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] tags = {"mainFragment", "recordsFragment", "serviceFragment", "mineFragment"};
        assertTrue(shown(activity, "mainFragment"));
        for (int i : new int[]{1, 2, 3, 0}) {
            tap(tabs.getChildAt(i));
            for (int j = 0; j < tags.length; j++) {
                assertEquals(tags[j], i == j, shown(activity, tags[j]));
            }
        }
        assertFalse(activity.isFinishing());
    }

    private static boolean shown(MainActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.isVisible();
    }
}
