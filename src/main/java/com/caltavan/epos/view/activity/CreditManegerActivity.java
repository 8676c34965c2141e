/*
 * Shows a fixed web page in a WebView under a titled toolbar, with the back button closing the
 * screen.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseActivity;

public class CreditManegerActivity extends EposBaseActivity {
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
        super.initPresenter();
    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_credit_manager_title);
        tbsContent.loadUrl("https://static.loanpartner.example/qyl/web/views/invitation-new.html?iv_code=INVITE_CODE&channel=yy-4");
        tbsContent.getSettings().setJavaScriptEnabled(true);
        //设置WebView属性，能够执行Javascript脚本
        tbsContent.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @OnClick({R.id.ibtn_toolbar_left})
    public void onClick(View v) {
        // A click for which util.check returns true is ignored.
        if (util.check(v.getId()))
            return;
        // Only the back button is routed here, so the switch has one case.
        switch (v.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
        }
    }

    /**
     * Pointer capture changes are accepted and ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
