/*
 * Resets a password with an SMS code: the user requests a code for a phone number, then enters the
 * code and the new password twice. onClick dispatches the three buttons; the get-code path calls
 * getSMSCode, and the reset path checks the inputs locally before calling modifyPassword. Both
 * requests turn parallel key and value arrays into one parameter string with NetUitls.build, send
 * it through the Retrofit ApiService and handle the answer on the main thread. A successful reset
 * deletes the saved login info and closes the screen.
 */
package com.caltavan.epos.view.activity;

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
import com.caltavan.epos.bean.Results;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.core.utils.RxCountDown;
import com.caltavan.epos.core.utils.SPUtils;
import com.caltavan.mylibrary.common.utils.ToastUitl;

import java.io.UnsupportedEncodingException;

/**
 * 重置密码界面
 */
public class ResetPasswordActivity extends EposBaseActivity {

    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.ed_reset_verify_code)
    EditText ed_reset_verify_code;
    @Bind(R.id.btn_reset_get_code)
    Button btn_reset_get_code;
    @Bind(R.id.ed_reset_password_new_pwd)
    EditText ed_reset_password_new_pwd;
    @Bind(R.id.ed_reset_password_new_ensure_pwd)
    EditText ed_reset_password_new_ensure_pwd;
    @Bind(R.id.ed_reset_password_phone)
    EditText ed_reset_password_phone;


    @Override
    public int getLayoutId() {
        return R.layout.act_reset;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_reset_password_title);
        // With loginBiz present the phone field is filled with its user id and disabled, so the
        // code and the reset both use that number; otherwise the user types it.
        if (loginBiz != null) {
            ed_reset_password_phone.setText(loginBiz.getUserId());
            ed_reset_password_phone.setEnabled(false);
        }
    }

    @OnClick({R.id.ibtn_toolbar_left, R.id.btn_reset_get_code, R.id.btn_reset_password})
    public void onClick(View v) {
        // A click is dropped whenever util.check returns true for the view id.
        if (util.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
            case R.id.btn_reset_get_code:
                //获取验证码
                String phoneNumber = ed_reset_password_phone.getText().toString();
                getSMSCode(phoneNumber);
                break;
            case R.id.btn_reset_password:
                String newPwd = ed_reset_password_new_pwd.getText().toString();
                String ensurePwd = ed_reset_password_new_ensure_pwd.getText().toString();
                String verifyCode = ed_reset_verify_code.getText().toString();

                // Checks run in order and the first failure shows a toast and breaks, so only one
                // message appears; for example code "12345" fails the length check before either
                // password is looked at.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUitl.show("请输入验证码", Constants.SHOW_SHORT);
                    break;
                }
                if (verifyCode.length() < 6) {
                    ToastUitl.show("请输入有效的验证码", Constants.SHOW_SHORT);
                    break;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUitl.show("请输入密码", Constants.SHOW_SHORT);
                    break;
                }
                if (TextUtils.isEmpty(ensurePwd)) {
                    ToastUitl.show("请确认密码", Constants.SHOW_SHORT);
                    break;
                }

                // Only newPwd is checked for length; ensurePwd must then equal it exactly, so it
                // also has six or more characters.
                if (newPwd.length() < 6) {
                    ToastUitl.show("请输入6位以上的密码", Constants.SHOW_SHORT);
                    break;
                }
                if (!ensurePwd.equals(newPwd)) {
                    ToastUitl.show("两次输入的密码不一致", Constants.SHOW_SHORT);
                    break;
                }
                modifyPassword(newPwd,verifyCode);
                break;
        }
    }


    private void getSMSCode(String phoneNumber) {
        // keys and params are parallel: keys[i] names params[i]. The phone number is sent as
        // typed, with no format check.
        String[] keys = {"code", "phoneNumber"};
        String[] params = {"00000601", phoneNumber};
        // If build throws UnsupportedEncodingException, the trace is printed, no request is sent
        // and the user sees no message.
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .getSMSCode(param)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(this) {
                        @Override
                        public void onSuccess(Results result) {
                            ToastUitl.show("获取验证码成功", Constants.SHOW_SHORT);
                            // The get-code button starts a countdown from 60 through RxCountDown
                            // after the code is sent.
                            RxCountDown.countdown(60, btn_reset_get_code);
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
     * Sends the new password and the SMS code with the same fixed code value that getSMSCode uses.
     */
    private void modifyPassword(String userPwd,String phoneVerifyCode) {
        String[] keys = {"userId", "userPwd", "code", "phoneVerifyCode"};
        // userId comes from the phone field, the same number the code was sent to.
        String[] params = {ed_reset_password_phone.getText().toString(), userPwd, "00000601", phoneVerifyCode};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .modifyPassword(param)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(this) {
                        @Override
                        public void onSuccess(Results result) {
                            // The saved login entry is removed first, then the screen closes and
                            // the server's response message is shown.
                            SPUtils.deleteValue(App.getAppContext(), "EPOS", "loginInfo");//清除本地保存的登录信息
                            closeAct();
                            ToastUitl.show(result.getRespMessage(), Constants.SHOW_SHORT);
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
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

}
