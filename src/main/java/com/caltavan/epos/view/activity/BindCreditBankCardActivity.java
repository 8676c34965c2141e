/*
 * Lets a merchant bind a credit card. The form is pre-filled from the logged-in merchant's data.
 * One button requests a verification code for the entered phone number, and another checks every
 * field before sending the bind request. onClick dispatches by view id to getSMSCode, bindBank or
 * closing the activity. The FROMPAGE extra read in initView decides whether a successful bind
 * reports a result to the caller, and every successful bind closes the activity. A failed request
 * only shows its message as a toast.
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
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.Results;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.core.utils.RxCountDown;
import com.caltavan.epos.core.utils.ValidateUtils;
import com.caltavan.epos.widget.BankCardEditText;
import com.caltavan.mylibrary.common.utils.LogUtils;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.caltavan.mylibrary.common.utils.ValidateUtil;

import java.io.UnsupportedEncodingException;

public class BindCreditBankCardActivity extends EposBaseActivity {


    @Bind(R.id.ed_bind_credit_bank_name)
    EditText ed_bind_credit_bank_name;
    @Bind(R.id.ed_bind_credit_bank_no)
    BankCardEditText ed_bind_credit_bank_no;
    @Bind(R.id.ed_bind_credit_bank_no_ensure)
    BankCardEditText ed_bind_credit_bank_no_ensure;
    @Bind(R.id.ed_bind_credit_bank_phone)
    EditText ed_bind_credit_bank_phone;
    @Bind(R.id.ed_bind_credit_bank_verify_code)
    EditText ed_bind_credit_bank_verify_code;
    @Bind(R.id.btn_bind_credit_bank_get_code)
    Button btn_bind_credit_bank_get_code;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;

    /**
     * Holds "" until initView overwrites it with the FROMPAGE extra, which may be null; a null
     * value fails the "SETRESULT" check in bindBank, since equals is called on the literal.
     */
    String fromPage = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_bindcreditbankcard;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_bind_credit_bank_title);
        LogUtils.loge(loginBiz.getMerName());
        fromPage = getIntent().getStringExtra("FROMPAGE");
        // The name and phone fields start from loginBiz's merchant name and user id; the user can
        // still edit them, and bindBank reads whatever they contain.
        ed_bind_credit_bank_name.setText(loginBiz.getMerName());
        ed_bind_credit_bank_phone.setText(loginBiz.getUserId());

    }


    @OnClick({R.id.btn_bind_credit_bank, R.id.ibtn_toolbar_left, R.id.btn_bind_credit_bank_get_code})
    public void onClick(View view) {
        if (util.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bind_credit_bank_get_code:
                // The phone number is checked for emptiness and then for format; if either check
                // fails, a toast explains it and no code is requested.
                if (TextUtils.isEmpty(ed_bind_credit_bank_phone.getText().toString())) {
                    ToastUitl.show("请输入手机号", Constants.SHOW_SHORT);
                    return;
                }

                if (!ValidateUtil.isMobileNO(ed_bind_credit_bank_phone.getText().toString())) {
                    ToastUitl.show("请输入正确的手机号", Constants.SHOW_SHORT);
                    return;
                }

                getSMSCode(ed_bind_credit_bank_phone.getText().toString());
                break;

            case R.id.btn_bind_credit_bank:
                bindBank();
                break;

            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
        }
    }

    private void getSMSCode(String phoneNumber) {


        // keys and params are parallel arrays, each value at the same index as its key.
        String[] keys = {"code", "phoneNumber"};
        String[] params = {"00000601", phoneNumber};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .getSMSCode(param)
                    .compose(RxJavaHelper.<Results>observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(this) {
                        @Override
                        public void onSuccess(Results results) {
                            ToastUitl.show("获取验证码成功", Constants.SHOW_SHORT);

                            // The countdown of 60 on the get-code button starts only after a
                            // successful response; a failed request does not start it.
                            RxCountDown.countdown(60, btn_bind_credit_bank_get_code);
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


    private void bindBank() {

        String merName = ed_bind_credit_bank_name.getText().toString();
        String creditCardNumber = ed_bind_credit_bank_no.getText().toString();
        String creditCardNumber_ensure = ed_bind_credit_bank_no_ensure.getText().toString();
        String phoneNumberInBank = ed_bind_credit_bank_phone.getText().toString();
        String code = ed_bind_credit_bank_verify_code.getText().toString();


        // The checks run in form order and stop at the first failure, so the user sees one toast
        // naming the first problem and no request is sent.
        if (TextUtils.isEmpty(merName)) {
            ToastUitl.show("请输入姓名", Constants.SHOW_SHORT);
            return;
        }
        if (!ValidateUtil.isChiness(merName)) {
            ToastUitl.show("请输入中文姓名", Constants.SHOW_SHORT);
            return;
        }

        if (TextUtils.isEmpty(creditCardNumber)) {
            ToastUitl.show("请输入信用卡卡号", Constants.SHOW_SHORT);
            return;
        }

        // The length counts the raw text, spaces included, since spaces are removed only later.
        // For example, 16 digits written in four groups with three spaces are 19 characters and
        // pass, while 18 digits with no spaces fail.
        if (creditCardNumber.length() < 19) {
            ToastUitl.show("请输入完整的信用卡卡号", Constants.SHOW_SHORT);
            return;
        }

        if (TextUtils.isEmpty(creditCardNumber_ensure)) {
            ToastUitl.show("请再次输入信用卡卡号", Constants.SHOW_SHORT);
            return;
        }
        // The comparison uses the raw text, so the same digits with different spacing count as a
        // mismatch.
        if (!creditCardNumber_ensure.equals(creditCardNumber)) {
            ToastUitl.show("两次卡号不一致，请重新输入", Constants.SHOW_SHORT);
            return;
        }


        LogUtils.loge(creditCardNumber.substring(0, 2));
        // The length check above guarantees at least 19 characters, so taking the first two cannot
        // go out of range.
        if (!ValidateUtils.isBelongBin(creditCardNumber.substring(0, 2))) {
            ToastUitl.show("请输入合法银行卡号", Constants.SHOW_SHORT);
            return;
        }

        // Spaces are stripped before checkBankCard and again in the request parameters, so only
        // the digits reach either.
        if (!ValidateUtils.checkBankCard(creditCardNumber.replace(" ", ""))) {
            ToastUitl.show("请输入合法银行卡号", Constants.SHOW_SHORT);
            return;
        }

        if (TextUtils.isEmpty(phoneNumberInBank)) {
            ToastUitl.show("请输入手机号", Constants.SHOW_SHORT);
            return;
        }

        if (!ValidateUtil.isMobileNO(phoneNumberInBank)) {
            ToastUitl.show("请输入正确的手机号", Constants.SHOW_SHORT);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUitl.show("请输入验证码", Constants.SHOW_SHORT);
            return;
        }


        // Parallel arrays, each value at the same index as its key. The action value is the
        // literal "A", and the card number is sent without spaces.
        String[] keys = {"code", "merId", "merName", "action", "creditCardNumber", "phoneNumberInBank", "phoneVerifyCode"};
        String[] params = {"00000601", loginBiz.getMerId(), merName, "A", creditCardNumber.replace(" ", ""), phoneNumberInBank, code};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .operateCreditBank(param)
                    .compose(RxJavaHelper.<Results>observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(this) {
                        @Override
                        public void onSuccess(Results results) {

                            // Only when opened with FROMPAGE equal to "SETRESULT" does it show the
                            // server's message and set RESULT_OK; otherwise it closes without
                            // setting a result here.
                            if ("SETRESULT".equals(fromPage)) {
                                ToastUitl.show(results.getRespMessage(), Constants.SHOW_SHORT);
                                setResult(RESULT_OK);
                            }

                            closeAct();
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
}
