/*
 * Shows a QR code along with the bill amount passed in. initView reads the "payCount" and
 * "payType" extras, puts payCount into the bill number text and calls generateQRCode.
 * generateQRCode encodes the fixed payUrl as a 200-pixel bitmap on an io thread and sets it on the
 * image view on the main thread. The complete and back buttons call close2Act and closeAct.
 */
package com.caltavan.epos.view.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseActivity;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QRCodeActivity extends EposBaseActivity {
    private final int QRCODE_SET_NUMBER = 1;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.qrcode)
    ImageView qrcode;
    @Bind(R.id.tv_qrcode_bill_number)
    TextView tv_qrcode_bill_number;

    private String payType = null;
    private String payCount = null;

    /**
     * The QR code always encodes this fixed address; the extras do not change it.
     */
    private String payUrl = "http://demo.example/article/details/51924192";

    @Override
    public int getLayoutId() {
        return R.layout.act_qrcode;
    }

    @Override
    public void initView() {
        payCount = getIntent().getStringExtra("payCount");
        payType = getIntent().getStringExtra("payType");
        tv_toolbar_center.setText(R.string.tv_qrcode_title);
        // The tv_qrcode_bill_number resource is a format string whose placeholder receives
        // payCount.
        tv_qrcode_bill_number.setText(String.format(getResources().getString(R.string.tv_qrcode_bill_number), payCount));
        generateQRCode(payUrl);
    }

    @OnClick({R.id.btn_qrcode_set,
            R.id.btn_qrcode_complete,
            R.id.ibtn_toolbar_left})
    public void onClick(View v) {
        // 第一行程序就是避免连击点击按钮调用多次方法的！！！！！！！！！！！！！！
        if (util.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_qrcode_set:

                break;
            case R.id.btn_qrcode_complete:
                close2Act();
                break;
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
        }
    }

    /**
     * 生成二维码
     */
    private void generateQRCode(final String url) {

        Observable.create(new Observable.OnSubscribe<Bitmap>() {
                              @Override
                              public void call(Subscriber<? super Bitmap> subscriber) {
                                  Log.e("1111", Thread.currentThread().getName());
                                  // Encoding runs inside the subscription, so it happens on the io
                                  // scheduler chosen below and not on the main thread; 200 is the
                                  // bitmap size in pixels passed to the encoder.
                                  Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(url, 200);
                                  subscriber.onNext(bitmap);
                                  subscriber.onCompleted();
                              }
                          }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // observeOn delivers the bitmap on the main thread, which the ImageView
                        // call needs.
                        qrcode.setImageBitmap(bitmap);
                    }
                });


    }

}
