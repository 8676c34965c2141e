/*
 * Shows the payment page produced by QCPayActivity's request. initView takes the "payurl" extra
 * and loads it into the WebView as HTML content. Link navigation stays inside the WebView, and
 * page script can close the screen through a prompt message. The back button also calls closeAct,
 * and onDestroy releases the WebView.
 */
package com.caltavan.epos.view.activity;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.mylibrary.common.utils.LogUtils;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class QCPayWebActivity extends EposBaseActivity {
    private final String TAG = QCPayWebActivity.class.getName();


    @Bind(R.id.wbv_tbsContent)
    WebView tbsContent;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;


    @Override
    public int getLayoutId() {
        return R.layout.act_qcpay_webview;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_qcpay_web_title);
        // This extra is loaded as HTML markup with a null base URL, not opened as an address.
        String payurl = getIntent().getStringExtra("payurl");
        LogUtils.loge("payurl:"+payurl);
        tbsContent.loadDataWithBaseURL(null,payurl,"text/html", "utf-8",null);
        WebSettings webSettings = tbsContent.getSettings();
        // Page script is needed for the prompt handling set up below.
        webSettings.setJavaScriptEnabled(true);
        tbsContent.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }
        });
        tbsContent.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                boolean result = false;
                Uri uri = Uri.parse(message);
                String scheme = uri.getScheme();
                if ("js".equals(scheme)) {
                    result = true;
                    String authority = uri.getAuthority();
                    if ("webview".equals(authority)) {
                        jsPromptResult.confirm("");
                        closeAct();
                    }
                } else {
                    result = super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
                }
                return result;
            }
        });
    }

    @OnClick({R.id.ibtn_toolbar_left})
    public void onClick(View v) {
        // 第一行程序就是避免连击点击按钮调用多次方法的！！！！！！！！！！！！！！
        if (util.check(v.getId())) {
            return;
        }
        switch (v.getId()) {

            case R.id.ibtn_toolbar_left:
                closeAct();
                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tbsContent != null) {
            // Destroying the WebView frees its resources when the screen goes away.
            tbsContent.destroy();
        }
    }


}
