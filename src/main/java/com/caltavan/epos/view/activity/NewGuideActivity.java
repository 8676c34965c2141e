/*
 * Shows the userGuide.html page bundled in the app's assets in a WebView, under the guide title;
 * the toolbar back button closes the screen.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseActivity;

public class NewGuideActivity extends EposBaseActivity {

    private final String TAG = NewGuideActivity.class.getName();

    @Bind(R.id.tv_toolbar_center)  TextView tv_toolbar_center;
    @Bind(R.id.wbv_tbsContent) WebView tbsContent;



    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();

    }

    @Override
    public void initView() {

        tv_toolbar_center.setText(R.string.tv_guide_title);

        String toUrl = "file:///android_asset/userGuide.html";

        WebSettings webSettings = tbsContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        tbsContent.loadUrl(toUrl);
        tbsContent.setWebViewClient(new WebViewClient() {
            // Every link loads into this same WebView, and returning true keeps the system from
            // handing the URL to another app. The client is set after loadUrl but still applies to
            // the navigations that follow.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }


    @OnClick({R.id.ibtn_toolbar_left
    })
    public void onClick(View v) {
        if (util.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
        }

    }

}
