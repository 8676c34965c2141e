/* Stand-in for Cleveroad SlidingTutorial's SimplePageFragment (not served by any registry here): the
 * page base class NavigationFragment extends; nothing of it is called, so it is a plain support
 * Fragment. */
package com.cleveroad.slidingtutorial;

import android.support.v4.app.Fragment;

public class SimplePageFragment extends Fragment {
    public SimplePageFragment() {
    }
}
