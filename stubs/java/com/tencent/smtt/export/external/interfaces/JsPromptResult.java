/* Stand-in for Tencent X5's JsPromptResult (not served by any registry here): the answer to a
 * JavaScript prompt(), handed on to the android.webkit.JsPromptResult it wraps. */
package com.tencent.smtt.export.external.interfaces;

public class JsPromptResult {
    private final android.webkit.JsPromptResult mResult;

    public JsPromptResult(android.webkit.JsPromptResult result) {
        mResult = result;
    }

    public void confirm(String result) {
        mResult.confirm(result);
    }
}
