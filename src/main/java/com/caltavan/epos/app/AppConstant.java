/*
 * String constants: two keys equal to their own names, and version "1.0".
 */
package com.caltavan.epos.app;

public class AppConstant {

    public static final String MENU_SHOW_HIDE = "MENU_SHOW_HIDE";

    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";

    public static final String VERSION = "1.0";
}
