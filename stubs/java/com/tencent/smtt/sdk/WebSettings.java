/* Stand-in for Tencent X5's WebSettings (not served by any registry here): the settings of the
 * android.webkit.WebView inside the stand-in WebView. */
package com.tencent.smtt.sdk;

public class WebSettings {
    private final android.webkit.WebSettings mSettings;

    WebSettings(android.webkit.WebSettings settings) {
        mSettings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        mSettings.setJavaScriptEnabled(flag);
    }
}
