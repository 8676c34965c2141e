/*
 * Shows one guide notice in a WebView, using the noticeId, noticeType and title extras passed by
 * GuideActivity. initView picks the toolbar title, builds the page address on
 * ApiConstants.BASE_HOST and loads it. onClick closes the screen from the toolbar button.
 */
package com.caltavan.epos.view.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiConstants;
import com.caltavan.epos.base.EposBaseActivity;

/**
 * 操作向导，通知详情
 */

public class GuideDetailActivity extends EposBaseActivity {

    private final String TAG = GuideDetailActivity.class.getName();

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
        String id = getIntent().getStringExtra("noticeId");
        String type = getIntent().getStringExtra("noticeType");
        String title=getIntent().getStringExtra("title");
        // Falls back to the default guide title when the caller sent no title extra.
        if(title!=null){
            tv_toolbar_center.setText(title);
        }else{
            tv_toolbar_center.setText(R.string.tv_guide_title);
        }

        // With id 12 and type 8 the address ends in QCPAYAPP/000024?noticeId=12&noticeType=8; a
        // missing extra is concatenated as the text null.
        String url = ApiConstants.BASE_HOST + "QCPAYAPP/000024?noticeId=" + id + "&noticeType=" + type;
        Log.e(TAG, "url:" + url);
        tbsContent.loadUrl(url);
        tbsContent.getSettings().setJavaScriptEnabled(true);
        // Loading the URL here and returning true keeps link navigation inside this WebView
        // instead of handing it to another app.
        tbsContent.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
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
