/*
 * Adapts a tab's title and its selected and unselected icon resource ids to the CustomTabEntity
 * interface, which the tab layout library reads back through the three overridden getters. The
 * title-only constructor leaves both icon ids at their default.
 */
package com.caltavan.epos.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 底部/顶部导航标签
 */
public class TabEntity implements CustomTabEntity {
    private String title;           //标签标题
    private int selectedIcon;       //选中图标
    private int unSelectedIcon;     //未选中图标

    /**
     * 只有标题的标签，图标为 0
     */
    public TabEntity(String title) {
        this.title = title;
    }

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
