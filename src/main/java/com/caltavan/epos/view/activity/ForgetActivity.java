/*
 * Drives the forgot-password screen: the user enters a phone number, asks for an SMS code, then
 * submits that code with a new password typed twice. initView sets the toolbar title and prefills
 * the phone field from stored data, and onClick is the single handler for the three clickable
 * views. onClick validates input before calling getSMSCode or modifyPassword. Both requests build
 * a parameter string with NetUitls.build from parallel key and value arrays, send it through
 * ApiService, and handle the reply on the main thread in RxSubscriber callbacks. A successful
 * reset removes the stored login info and closes the screen.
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
import com.caltavan.mylibrary.common.utils.ValidateUtil;

import java.io.UnsupportedEncodingException;

/**
 * 忘记密码
 */

public class ForgetActivity extends EposBaseActivity {

    /**
     * These views are filled by the matching ViewBinder when the activity binds, so they are null
     * before binding and after unbind.
     */
    @Bind(R.id.forgetpassword_phone)
    EditText forgetpassword_phone;
    @Bind(R.id.forgetpassword_verify_code)
    EditText forgetpassword_verify_code;
    @Bind(R.id.forgetpassword_pwd)
    EditText forgetpassword_pwd;
    @Bind(R.id.forgetpassword_ensuer_pwd)
    EditText forgetpassword_ensuer_pwd;
    /**
     * Besides being clickable, this button is handed to RxCountDown.countdown with 60 once a code
     * request succeeds.
     */
    @Bind(R.id.btn_forgetpassword_get_code)
    Button btn_forgetpassword_get_code;

    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;

    @Override
    public int getLayoutId() {
        return R.layout.act_forget;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_forgetpassword_title);

        // Prefills the phone field from the loginName entry kept under EPOS by SPUtils.
        forgetpassword_phone.setText(SPUtils.getValue(App.getAppContext(),"EPOS","loginName",""));
    }

    @OnClick({R.id.btn_forgetpassword_get_code, R.id.ibtn_toolbar_left, R.id.btn_forgetpassword})
    public void onClick(View view) {
        // When util.check returns true for this view id, the click is ignored entirely, before any
        // validation or request.
        if (util.check(view.getId()))    return;
        switch (view.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
            case R.id.btn_forgetpassword_get_code:
                // Each failed check shows a toast and break leaves the switch, so getSMSCode runs
                // only for a non-empty number that ValidateUtil.isMobileNO accepts.
                if (TextUtils.isEmpty(forgetpassword_phone.getText().toString())) {
                    ToastUitl.show("请输入手机号", Constants.SHOW_SHORT);
                    break;
                }else if(!ValidateUtil.isMobileNO(forgetpassword_phone.getText().toString())){
                    ToastUitl.show("请输入正确的手机号", Constants.SHOW_SHORT);
                    break;
                }
                getSMSCode(forgetpassword_phone.getText().toString());
                break;
            case R.id.btn_forgetpassword:

                String phoneNum = forgetpassword_phone.getText().toString();
                String verfyCode = forgetpassword_verify_code.getText().toString();
                String pwd = forgetpassword_pwd.getText().toString();
                String ensurePwd = forgetpassword_ensuer_pwd.getText().toString();


                // Checks run in this order and stop at the first failure: phone present, phone
                // valid, code present, code at least 6 characters, password present, confirmation
                // present, password at least 6 characters, both passwords equal. For example, a
                // 5-character code with empty passwords only reports the code. Length is the only
                // check on the code, so 7 characters also pass.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUitl.show("请输入手机号", Constants.SHOW_SHORT);
                    break;
                }else if(!ValidateUtil.isMobileNO(phoneNum)){
                    ToastUitl.show("请输入正确的手机号", Constants.SHOW_SHORT);
                    break;
                }else if (TextUtils.isEmpty(verfyCode)) {
                    ToastUitl.show("请输入验证码", Constants.SHOW_SHORT);
                    break;
                }else if(verfyCode.length()<6) {
                    ToastUitl.show("请输入有效的验证码", Constants.SHOW_SHORT);
                    break;
                }else if(TextUtils.isEmpty(pwd)){
                    ToastUitl.show("请输入密码", Constants.SHOW_SHORT);
                    break;
                }else if(TextUtils.isEmpty(ensurePwd)){
                    ToastUitl.show("请确认密码", Constants.SHOW_SHORT);
                    break;
                }else if(pwd.length()<6){
                    ToastUitl.show("请输入6位以上的密码", Constants.SHOW_SHORT);
                    break;
                }else if(!ensurePwd.equals(pwd)){
                    ToastUitl.show("两次输入的密码不一致", Constants.SHOW_SHORT);
                    break;
                }

                modifyPassword(phoneNum,pwd,verfyCode);
                break;
            default:
                break;
        }
    }

    /**
     * Requests an SMS code for the given number. The keys and values arrays are matched by
     * position, so a new parameter has to go into both at the same index.
     */
    private void getSMSCode(String phoneNum) {
        String[] keys = new String[]{
                "code",
                "phoneNumber",
        };
        String[] values = new String[]{
                "00000601",
                phoneNum,
        };
        // NetUitls.build declares UnsupportedEncodingException; if it throws, the stack trace is
        // printed and no request is made, with no message to the user.
        String params = null;
        try {
            params = NetUitls.build(keys, values);
            RetrofitHelper.createApi(ApiService.class)
                    .getSMSCode(params)
                    .compose(RxJavaHelper.<Results>observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(this) {
                        // On success the get-code button is passed to RxCountDown for 60; the
                        // failure callback shows whatever message RxSubscriber supplies.
                        @Override
                        public void onSuccess(Results response) {
                            ToastUitl.show("获取验证码成功", Constants.SHOW_SHORT);
                            RxCountDown.countdown(60,btn_forgetpassword_get_code);
                        }

                        @Override
                        public void onFailed(String msg) {
                            ToastUitl.show(msg, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the reset: the phone number goes under userId, the new password under userPwd and the
     * SMS code under phoneVerifyCode, again paired by array position.
     */
    private void modifyPassword(String phoneNum,String pwd,String verifyCode){

        String[] keys = new String[]{
                "userId",
                "userPwd",
                "code",
                "phoneVerifyCode",
        };
        String[] values = new String[]{
                phoneNum,
                pwd,
                "00000601",
                verifyCode,

        };
        String params = null;
        try {
            params = NetUitls.build(keys, values);
            RetrofitHelper.createApi(ApiService.class)
                    .modifyPassword(params)
                    .compose(RxJavaHelper.<Results>observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(this) {
                        @Override
                        public void onSuccess(Results response) {
                            // Removes loginInfo from the EPOS store before closing the screen,
                            // then shows the response message.
                            SPUtils.deleteValue(App.getAppContext(),"EPOS","loginInfo");
                            closeAct();
                            ToastUitl.show(response.getRespMessage(), Constants.SHOW_SHORT);
                        }

                        @Override
                        public void onFailed(String msg) {
                            ToastUitl.show(msg, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
