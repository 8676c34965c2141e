/*
 * Tells the caller to ignore a click when the same view id was accepted less than a second
 * earlier; it keeps only the last accepted id and time.
 */
package com.caltavan.mylibrary.common.utils.onclick;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class AntiShake {

    //同一控件两次点击的最小间隔
    private static final long MIN_CLICK_INTERVAL = 1000;

    private Integer lastViewId;
    private long lastClickTime;

    /**
     * @param viewId 被点击控件的id
     * @return true 同一控件点击过快，应忽略本次点击
     */
    public boolean check(int viewId) {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks leave the time unchanged, so the window counts from the last accepted
        // click, and a different id is always accepted.
        if (lastViewId != null && lastViewId == viewId && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastViewId = viewId;
        lastClickTime = now;
        return false;
    }
}
