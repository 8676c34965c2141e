/*
 * A page for the sliding tutorial that adds nothing to SimplePageFragment.
 */
package com.caltavan.epos.view.fragment;

import com.cleveroad.slidingtutorial.SimplePageFragment;

public class NavigationFragment extends SimplePageFragment {

    public NavigationFragment() {
    }

}
