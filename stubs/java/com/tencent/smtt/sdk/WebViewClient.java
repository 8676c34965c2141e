/* Stand-in for Tencent X5's WebViewClient (not served by any registry here): asked by the stand-in
 * WebView before it follows a link; false (the default) lets the view load the url itself. */
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
