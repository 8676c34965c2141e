/*
 * Vertical LinearLayoutManager that measures all of its items for wrap_content and refuses
 * vertical scrolling, so an enclosing scroll container does the scrolling.
 */
package com.caltavan.epos.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 用于嵌在可滚动父布局中的纵向列表：按全部条目的高度测量自身，自己不滚动，由父布局滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        // wrap_content 时测量出所有条目的总高度
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false also keeps the list from taking vertical drag gestures.
        return false;
    }
}
