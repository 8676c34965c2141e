/*
 * Stores the application instance in a static field during onCreate, so getAppContext can return
 * it anywhere; before onCreate it returns null.
 */
package com.caltavan.mylibrary.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Application基类，提供全局Context
 */
public class BaseApplication extends Application {

    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
