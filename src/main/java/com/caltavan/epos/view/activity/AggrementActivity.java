/*
 * Opens a server page picked by the caller's noticeType extra in a WebView, titled with the
 * caller's flag extra, and closes on the left toolbar button. The ButterKnife binder fills the
 * view fields and getLayoutId supplies the layout.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiConstants;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.mylibrary.common.utils.LogUtils;

public class AggrementActivity extends EposBaseActivity {
    private final String TAG = AggrementActivity.class.getName();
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
        // A missing extra comes back as null, which the concatenation below writes as the text
        // null. For noticeType 7 the URL ends in QCPAYAPP/000024?noticeType=7.
        String noticeType = getIntent().getStringExtra("noticeType");
        String title = getIntent().getStringExtra("flag");
        tv_toolbar_center.setText(title);
        String url = ApiConstants.BASE_HOST + "QCPAYAPP/000024?noticeType=" + noticeType;
        LogUtils.loge(url);
        tbsContent.loadUrl(url);
        tbsContent.getSettings().setJavaScriptEnabled(true);
        // Returning true marks each link navigation as handled, so links open in this same view.
        tbsContent.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @OnClick(R.id.ibtn_toolbar_left)
    public void onClick(View v) {
        // A true util.check result for this id drops the click.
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
