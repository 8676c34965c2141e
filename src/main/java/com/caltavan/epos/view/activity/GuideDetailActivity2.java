/*
 * Shows a bundled HTML page from the app's assets in a WebView and lets the page's script reach
 * the app through prompt calls. initView enables JavaScript and automatic window opening, loads
 * the page, and installs a WebChromeClient. Its onJsPrompt reads each prompt message as a URI.
 * onClick closes the screen from the toolbar button.
 */
package com.caltavan.epos.view.activity;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseActivity;

import java.util.Set;

/**
 * 操作向导，通知详情
 */

public class GuideDetailActivity2 extends EposBaseActivity {

    private final String TAG = GuideDetailActivity2.class.getName();

    @Bind(R.id.wbv_tbsContent)
    WebView tbsContent;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;


    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_guide_title);
        String id = getIntent().getStringExtra("noticeId");
        String type = getIntent().getStringExtra("noticeType");

        String url="file:///android_asset/appSharePage.html";
        Log.e(TAG, "url:" + url);

        WebSettings webSettings = tbsContent.getSettings();
        // 如果访问的页面中要与Javascript交互，则web view必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        tbsContent.loadUrl(url);
        tbsContent.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                Uri uri = Uri.parse(message);
                boolean result;
                // Any js-scheme message counts as handled and returns true, even when the
                // authority is not webview, so the default prompt dialog never shows for it; all
                // other messages go to the default WebChromeClient handling.
                if ("js".equals(uri.getScheme())) {
                    //业务方法
                    if ("webview".equals(uri.getAuthority())) {
                        //处理业务逻辑
                        Set<String> collection = uri.getQueryParameterNames();
                        // Logs only how many query parameters the message carried; their values
                        // are not read.
                        Log.e(TAG,collection.size()+"");

                        // Confirming returns this text to the page as the prompt's result before
                        // MainActivity is started.
                        jsPromptResult.confirm("js调用了Android的方法成功啦");
                        startActivity(MainActivity.class);
                    }
                    result=true;
                }else{
                    result = super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
                }

                return result;
            }
        });

    }

    @OnClick({R.id.ibtn_toolbar_left})
    public void onClick(View view) {
        if (util.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
        }
    }

}
