/* Stand-in for FlycoTabLayout's CustomTabEntity (not served by any registry here): what one tab of
 * CommonTabLayout shows, its title and its selected / unselected icon resources. */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
