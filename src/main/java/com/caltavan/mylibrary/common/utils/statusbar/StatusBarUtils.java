/*
 * Static helpers that set the status bar colour and icon contrast through window flags and system
 * UI visibility bits, and read the status bar height from the platform dimen resource.
 */
package com.caltavan.mylibrary.common.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 设置状态栏
     *
     * @param activity      当前Activity
     * @param useThemeColor true 使用主题的状态栏颜色，布局在状态栏下方；false 状态栏透明，布局延伸到状态栏
     * @param lightText     true 状态栏白色文字图标；false 深色文字图标
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean lightText) {
        Window window = activity.getWindow();
        // Translucent status must be cleared and the window must draw bar backgrounds for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starting from zero replaces any visibility bits set earlier on the decor view rather
        // than merging with them.
        int flags = 0;
        if (!useThemeColor) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (!lightText) {
            // LIGHT_STATUS_BAR requests dark icons for a light background.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param dark true 深色文字图标；false 白色文字图标
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The current bits are read so that only the light-status bit changes.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 获取状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform resource is not found.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
