/* Stand-in for FlycoTabLayout's OnTabSelectListener (not served by any registry here): told when the
 * user taps a tab, onTabSelect for another tab, onTabReselect for the current one. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
