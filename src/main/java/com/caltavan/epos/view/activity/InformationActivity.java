/*
 * Shows the profile of the user named by loginBiz. getLayoutId names the layout, and initView sets
 * the toolbar title and then calls initData, which sends one user-info request built from the ids
 * on loginBiz. The response reaches an RxSubscriber: onSuccess fills the four text fields and
 * loads the two identity-card images with Glide, and onFailed shows the message as a short toast.
 * The only click handled is the toolbar back button, which closes the activity.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.UserInfo;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;

/**
 * 个人信息页面
 */
public class InformationActivity extends EposBaseActivity {

    private final String TAG = InformationActivity.class.getName();
    // 中间显示
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    //姓名
    @Bind(R.id.tv_info_name)
    TextView tv_info_name;
    //手机号
    @Bind(R.id.tv_info_tel)
    TextView tv_info_tel;
    //身份证号
    @Bind(R.id.tv_info_IDNo)
    TextView tv_info_IDNo;
    //银行卡
    @Bind(R.id.tv_info_bank)
    TextView tv_info_bank;
    //身份证照片正面
    @Bind(R.id.img_info_id_front)
    ImageView  img_info_id_front;
    //身份证照片反面
    @Bind(R.id.img_info_id_back)
    ImageView  img_info_id_back;

    @Override
    public int getLayoutId() {
        return R.layout.act_info;
    }

    @Override
    public void initView() {
        // The title is set before the request starts, so it shows even when loginBiz is null or
        // the request fails.
        tv_toolbar_center.setText(R.string.tv_info_title);
        //获取个人信息数据
        initData();
    }

    private void initData() {
        // When loginBiz is null no request is sent, and every field keeps whatever the layout
        // gives it.
        if(loginBiz != null) {
            String[] paramet = new String[]{"code", "userId", "merId"};
            // Values pair with the names in paramet by position, so code, userId and merId get the
            // fixed code value and the two ids from loginBiz. NetUitls.build combines the two
            // arrays into the single param string.
            String[] value = new String[]{"00000601", loginBiz.getUserId(), loginBiz.getMerId()};
            try {
                String param = NetUitls.build(paramet, value);
                // The result passes through RxJavaHelper.observeOnMainThread before the subscriber
                // touches any view.
                RetrofitHelper.createApi(ApiService.class)
                        .getUserInfo(param)
                        .compose(RxJavaHelper.<UserInfo>observeOnMainThread())
                        .subscribe(new RxSubscriber<UserInfo>(this) {
                            @Override
                            public void onSuccess(UserInfo result) {
                                //姓名
                                tv_info_name.setText(result.getMerName());
                                //手机号
                                tv_info_tel.setText(result.getPhoneNumber());
                                //身份证号
                                tv_info_IDNo.setText(result.getCertId());
                                //银行卡
                                tv_info_bank.setText(result.getDebitCardNo());
                                //身份证照片正面
                                if(result.getCertIdPicFront() != null){
                                   // Each image is loaded only when its address is non-null, so a
                                   // missing picture leaves that view's existing image in place.
                                   Glide.with(InformationActivity.this).load(result.getCertIdPicFront()).into(img_info_id_front);
                                }
                                //身份证照片反面
                                if(result.getCertIdPicBack() != null){
                                    Glide.with(InformationActivity.this).load(result.getCertIdPicBack()).into(img_info_id_back);
                                }
                            }
                            @Override
                            public void onFailed(String message) {
                                // A failed request only shows the message, and the fields keep
                                // their layout contents.
                                ToastUitl.show(message, Constants.SHOW_SHORT);
                            }
                        });
            } catch (UnsupportedEncodingException e) {
                // An encoding error while building param is only printed: no request goes out and
                // the user sees no message.
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.ibtn_toolbar_left})
    public void onClick(View view) {
        // A click is acted on only when util.check returns false for the view's id.
        if (!util.check(view.getId())) {
            switch (view.getId()) {
                case R.id.ibtn_toolbar_left:
                    closeAct();
                    break;
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
