/*
 * Shows the merchant's invite code and a QR image of the invite link. initView sets the toolbar
 * title and starts a request built from a fixed code and the logged-in merchant id. On success the
 * code is shown and the returned link is handed to generateQRCode, which encodes a bitmap in a
 * Callable and sets it into the image view. The progress dialog covering the request is dismissed
 * in both the success and failure callbacks, and the toolbar back button finishes the activity.
 */
package com.caltavan.epos.view.activity;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.ShareBiz;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.mylibrary.common.utils.ToastUitl;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 分享有礼：显示我的邀请码和邀请链接二维码
 */
public class ShareActivity extends EposBaseActivity {

    /**
     * Filled by ShareActivity$$ViewBinder when ButterKnife binds the activity.
     */
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.tv_share_recom_code)
    TextView tv_share_recom_code;
    @Bind(R.id.img_share_qrcode)
    ImageView img_share_qrcode;

    @Override
    public int getLayoutId() {
        return R.layout.act_share;
    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_home_share);
        getShareInfo();
    }

    /**
     * 获取邀请码和邀请链接
     */
    private void getShareInfo() {
        startProgressDialog();
        // keys and params are paired by index, so the two arrays must keep the same length and
        // order.
        String[] keys = {"code", "merId"};
        String[] params = {"00000601", loginBiz.getMerId()};
        try {
            // NetUitls.build can throw UnsupportedEncodingException; when it does, the request is
            // never sent.
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .getShareInfo(param)
                    .compose(RxJavaHelper.<ShareBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<ShareBiz>(this) {
                        @Override
                        public void onSuccess(ShareBiz result) {
                            stopProgressDialog();
                            // The code is joined to the label with string concatenation, so a null
                            // code shows as the text null.
                            tv_share_recom_code.setText("我的邀请码：" + result.getRecomCode());
                            // The QR image can only be made after the response arrives, because it
                            // encodes the returned link.
                            generateQRCode(result.getRecomQrUrl());
                        }

                        @Override
                        public void onFailed(String message) {
                            stopProgressDialog();
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在 io 线程生成二维码，主线程显示
     */
    private void generateQRCode(final String url) {
        // 200dp converted to pixels for the screen density; at density 3.0 the bitmap is 600 by
        // 600 px.
        final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                getResources().getDisplayMetrics());
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                // Encoding sits inside the Callable, so it starts only when the Observable is
                // subscribed, not when it is built.
                return QRCodeEncoder.syncEncodeQRCode(url, size);
            }
        }).compose(RxJavaHelper.<Bitmap>observeOnMainThread())
                .subscribe(new RxSubscriber<Bitmap>(this) {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        img_share_qrcode.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFailed(String message) {
                        // The encoder's error message is not shown; the user sees a fixed failure
                        // text.
                        ToastUitl.show("二维码生成失败", Constants.SHOW_SHORT);
                    }
                });
    }

    @OnClick({R.id.ibtn_toolbar_left})
    public void onClick(View view) {
        // When util.check reports true, the click is dropped before the switch.
        if (util.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
        }
    }
}
