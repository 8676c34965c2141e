package com.caltavan.mylibrary.irecyclerview;

import android.view.View;

public interface OnItemClickListener {
    /**
     * item被点击
     * @param view 点击的view
     * @param position position
     */
    void onItemClick(View view, int position);

    /**
     * item被长按
     * @param view 长按的view
     * @param position position
     */
    boolean onItemLongClick(View view, int position);
}
