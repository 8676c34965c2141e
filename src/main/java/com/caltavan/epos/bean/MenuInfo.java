/*
 * Menu entry that pairs a display name with an icon resource id. Both values are set only in the
 * constructor and only read afterwards.
 */
package com.caltavan.epos.bean;

/**
 * 首页九宫格菜单项
 */
public class MenuInfo {
    private String menuName;    //菜单名称
    private int menuImage;      //菜单图标资源 id

    public MenuInfo(String menuName, int menuImage) {
        this.menuName = menuName;
        this.menuImage = menuImage;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuImage() {
        return menuImage;
    }
}
