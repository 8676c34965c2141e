/* Stand-in for Tencent X5's WebChromeClient (not served by any registry here): told of a JavaScript
 * prompt() by the stand-in WebView; false (the default) leaves the prompt to the system. */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;

public class WebChromeClient {
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        return false;
    }
}
