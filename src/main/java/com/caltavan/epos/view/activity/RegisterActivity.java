/*
 * Registers a new merchant account. onClick checks the form fields in a fixed order and, if all
 * pass, calls register, which posts the phone, password, SMS code and invite code. On success the
 * returned merId and userId go to the EPOS preferences and verify is called with that merId; its
 * success opens AuthenticateActivity with flag RE_AUTH. The verify-code button requests an SMS
 * code for a valid phone number, then starts RxCountDown with 60 on the button. The agreement
 * texts open AggrementActivity with a title and a noticeType, and any failed request shows the
 * server message as a toast.
 */
package com.caltavan.epos.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.app.App;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.LoginBiz;
import com.caltavan.epos.bean.RegisterBiz;
import com.caltavan.epos.bean.Results;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.core.utils.RxCountDown;
import com.caltavan.epos.core.utils.SPUtils;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.caltavan.mylibrary.common.utils.ValidateUtil;

import java.io.UnsupportedEncodingException;

/**
 * <p>Description  :RegisterActivity.java</p>
 * <p>Note         :注册-页面</p>
 * <p>ClassPath    :com.caltavan.epos.view.activity.RegisterActivity</p>
 */
public class RegisterActivity extends EposBaseActivity {
    /* 本地标志 */
    private final String TAG = RegisterActivity.class.getName();
    /**
     * Filled by the view binder, then read by onClick and the SMS success callback.
     */
    @Bind(R.id.ed_register_phone)
    EditText ed_register_phone;
    @Bind(R.id.btn_register_verify_code)
    Button btn_register_verify_code;
    @Bind(R.id.ed_register_verify_code)
    EditText ed_register_verify_code;
    @Bind(R.id.ed_register_invited_code)
    EditText ed_register_invited_code;
    @Bind(R.id.ed_register_pwd)
    EditText ed_register_pwd;
    @Bind(R.id.ed_register_ensure_pwd)
    EditText ed_register_ensure_pwd;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.tv_register_user_agreement)
    TextView tv_register_user_agreement;
    @Bind(R.id.tv_register_service_agreement)
    TextView tv_register_service_agreement;


    @Override
    public int getLayoutId() {
        return R.layout.act_register;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        /* 设置toolbar的中间文字 */
        tv_toolbar_center.setText(getResources().getString(R.string.tv_register_title));
    }

    /**
     * Called only after every onClick check has passed, so its arguments are non-empty and the two
     * passwords matched. keys and params pair by index: phone goes with phoneNumber, verifyCode
     * with phoneVerifyCode and invitedCode with recomCode. The fixed code value is the same one
     * getSMSCode sends.
     */
    public void register(String phone, final String userPwd, String verifyCode, String invitedCode) {
        /* 组装数据 */
        String[] keys = new String[]{"code", "phoneNumber", "userPwd", "phoneVerifyCode", "recomCode"};
        String[] params = new String[]{"00000601", phone, userPwd, verifyCode, invitedCode};

        try {
            // An UnsupportedEncodingException here is only printed, so no request is made and the
            // user sees no message.
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .register(param)
                    .compose(RxJavaHelper.<RegisterBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<RegisterBiz>(this) {
                        @Override
                        public void onSuccess(RegisterBiz result) {
                            /* 获取到的结果信息 */
                            SPUtils.putValue(App.getAppContext(), "EPOS", "merId", result.getMerId());
                            // Both ids are stored before verify runs, so they stay saved even if
                            // verification later fails.
                            SPUtils.putValue(App.getAppContext(), "EPOS", "userId", result.getUserId());
                            /* 注册成功 */
                            verify(result.getMerId());
                        }

                        @Override
                        public void onFailed(String message) {
                            /* 注册失败，弹出注册失败 */
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void getSMSCode(String phoneNumber) {
        /* 组装数据 */
        String[] keys = new String[]{"code", "phoneNumber"};
        // Same fixed code value as register, paired here only with the phone number.
        String[] params = new String[]{"00000601", phoneNumber};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .getSMSCode(param)
                    .compose(RxJavaHelper.<Results>observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(this) {
                        @Override
                        public void onSuccess(Results result) {
                            ToastUitl.show("获取验证码成功", Constants.SHOW_SHORT);
                            /* 开启倒计时 */
                            RxCountDown.countdown(60L, btn_register_verify_code);
                        }

                        @Override
                        public void onFailed(String message) {
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void verify(String merId) {
        /* 组装数据 */
        String[] keys = new String[]{"merId"};
        String[] params = new String[]{merId};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .verify(param)
                    .compose(RxJavaHelper.<LoginBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<LoginBiz>(this) {
                        @Override
                        public void onSuccess(LoginBiz result) {
                            Bundle bundle = new Bundle();
                            // RE_AUTH is the only extra passed to AuthenticateActivity, and this
                            // screen is not closed here.
                            bundle.putString("flag", "RE_AUTH");
                            startActivity(AuthenticateActivity.class, bundle);
                        }

                        @Override
                        public void onFailed(String message) {
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * All five clickable views share this handler. When util.check returns true for the id, the
     * click does nothing.
     */
    @OnClick({R.id.ibtn_toolbar_left, R.id.btn_register_next, R.id.tv_register_user_agreement, R.id.tv_register_service_agreement, R.id.btn_register_verify_code})
    public void onClick(View v) {
        /* 点击按钮延迟 */
        if (util.check(v.getId())) {
            return;
        }
        // Created on every click but filled only in the two agreement cases.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_register_verify_code:
                /* 1.验证手机号格式是否正确 */
                String phoneNumber = ed_register_phone.getText().toString();
                // The phone number is checked before any request, so an invalid number sends no
                // SMS call.
                boolean isMobile = ValidateUtil.isMobileNO(phoneNumber);
                if (!isMobile) {
                    ToastUitl.show("请输入正确的手机号", Constants.SHOW_SHORT);
                    break;
                }
                getSMSCode(phoneNumber);
                break;
            case R.id.btn_register_next:
                /* 1.电话号码 */
                String phone = ed_register_phone.getText().toString();
                /* 密码 */
                String newPwd = ed_register_pwd.getText().toString();
                /* 再次确认密码 */
                String ensurePwd = ed_register_ensure_pwd.getText().toString();
                /* 验证码 */
                String verifyCode = ed_register_verify_code.getText().toString();
                /* 邀请码 */
                String invited_code = ed_register_invited_code.getText().toString();
                /* 验证手机 */
                if (TextUtils.isEmpty(phone)) {
                    ToastUitl.show("请输入手机号", Constants.SHOW_SHORT);
                    break;
                }
                /* 判断手机号码是否有效 */
                if (!ValidateUtil.isMobileNO(phone)) {
                    ToastUitl.show("请输入正确的手机号", Constants.SHOW_SHORT);
                    break;
                }
                /* 判断验证码是否有效 */
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUitl.show("请输入验证码", Constants.SHOW_SHORT);
                    break;
                }
                if (TextUtils.isEmpty(invited_code)) {
                    ToastUitl.show("请输入邀请码", Constants.SHOW_SHORT);
                    break;
                }
                // length counts chars, so a six-character invite code passes and five fails.
                if (invited_code.length() < 6) {
                    ToastUitl.show("请输入不少于6位的邀请码", Constants.SHOW_SHORT);
                    break;
                }
                /* 验证密码是否为空 */
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUitl.show("请输入密码", Constants.SHOW_SHORT);
                    break;
                }
                /* 判断密码有效性 */
                if (newPwd.length() < 6) {
                    ToastUitl.show("请输入不少于6位的密码", Constants.SHOW_SHORT);
                    break;
                }
                if (TextUtils.isEmpty(ensurePwd)) {
                    ToastUitl.show("请确认密码", Constants.SHOW_SHORT);
                    break;
                }
                // Exact, case-sensitive comparison. It runs after the length check, so a matching
                // pair is at least six characters long.
                if (!ensurePwd.equals(newPwd)) {
                    ToastUitl.show("两次输入的密码不一致", Constants.SHOW_SHORT);
                    break;
                }
                /* 注册 */
                register(phone, newPwd, verifyCode, invited_code);
                break;
            case R.id.tv_register_user_agreement:
                bundle.putString("flag", getResources().getString(R.string.tv_register_user_agreement_title));
                // noticeType 5 goes with the user agreement and 6 with the service agreement; flag
                // carries that page's title from string resources.
                bundle.putString("noticeType", "5");
                startActivity(AggrementActivity.class, bundle);
                break;
            case R.id.tv_register_service_agreement:
                bundle.putString("flag", getResources().getString(R.string.tv_register_service_agreement_title));
                bundle.putString("noticeType", "6");
                startActivity(AggrementActivity.class, bundle);
                break;
            case R.id.ibtn_toolbar_left:
                // The back button closes this screen through closeAct without sending anything.
                closeAct();
                break;
            default:
                break;
        }
    }

    /**
     * Empty override, so pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
