/*
 * Shows a page bundled in the app's assets inside a WebView, under a toolbar titled with the about
 * string, and closes when the left toolbar button is clicked. The layout comes from getLayoutId,
 * the fields used by initView are filled by the ButterKnife binder, and the presenter hook does
 * nothing.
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

public class AboutActivity extends EposBaseActivity {
    private final String TAG = AboutActivity.class.getName();
    @Bind(R.id.wbv_tbsContent)
    WebView tbsContent;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_mine_about);

        String url = "file:///android_asset/aboutUs.html";
        WebSettings settings = tbsContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        tbsContent.loadUrl(url);
        // Returning true after loading the URL into the same view keeps each clicked link inside
        // this WebView rather than passing it to another app.
        tbsContent.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @OnClick(R.id.ibtn_toolbar_left)
    public void onClick(View v) {
        // A true result from util.check for this id drops the click before it reaches the switch.
        if (util.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
        }
    }

    @Override
    public void initPresenter() {

    }

}
