/*
 * Reports whether any of a set of runtime permissions has not yet been granted.
 */
package com.caltavan.epos.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查权限
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Keeping only the application context means the checker does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 是否缺少权限
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first missing permission. With no arguments the result is false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
