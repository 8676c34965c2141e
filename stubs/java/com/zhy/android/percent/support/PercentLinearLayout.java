/* Stand-in for hongyangAndroid's android-percent-support-extend PercentLinearLayout (not served by
 * any registry here): the callers only use it as a plain LinearLayout, so it is one. */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Percent attributes such as layout_widthPercent are ignored here; the real layout sizes children
 * by them.
 */
public class PercentLinearLayout extends LinearLayout {
    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
