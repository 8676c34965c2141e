/*
 * Lets a merchant bind a first settlement bank card or replace the bound one, in five modes chosen
 * by the "flag" intent extra. initView sets the merchant ids and the editable fields for each
 * mode; in CHANGE mode it also prefills the form from the server. Area and bank come back from
 * picker activities through onActivityResult. The submit button runs bindOrChange, which checks
 * the fields in a fixed order and posts them; on success verify runs with merId and closes the
 * screen in a way that again depends on flag. Every request builds its parameter string from
 * paired name and value arrays through NetUitls.build before calling ApiService.
 */
package com.caltavan.epos.view.activity;

import android.content.Intent;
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
import com.caltavan.epos.bean.Results;
import com.caltavan.epos.bean.bank.DepositBean;
import com.caltavan.epos.bean.bank.DepositBiz;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.core.utils.RxCountDown;
import com.caltavan.epos.core.utils.SPUtils;
import com.caltavan.epos.core.utils.ValidateUtils;
import com.caltavan.epos.widget.BankCardEditText;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.caltavan.mylibrary.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/*
    绑定或更换结算银行卡
 */
public class BindOrChangeDepositBankCardActivity extends EposBaseActivity {
    /**
     * Holds three names joined by single spaces, set either by the area picker result or by
     * getDepositInfo. bindOrChange splits this text back on spaces.
     */
    @Bind(R.id.ed_bind_deposited_bank_area)
    EditText ed_bind_deposited_bank_area;                   //结算银行卡所在地区
    @Bind(R.id.ed_bind_deposited_bank_bank)
    EditText ed_bind_deposited_bank_bank;                   //结算银行卡银行
    @Bind(R.id.ed_bind_deposited_bank_name)
    EditText ed_bind_deposited_bank_name;                   //结算银行卡持卡人姓名
    /**
     * bindOrChange length-checks this raw text, spaces included, and compares it with the
     * confirmation field. Spaces are removed only for the card check and for the request.
     */
    @Bind(R.id.ed_bind_deposited_bank_no)
    BankCardEditText ed_bind_deposited_bank_no;             //结算银行卡卡号
    @Bind(R.id.prl_bind_card_no_ensure)
    PercentRelativeLayout prl_bind_card_no_ensure;                   //结算银行卡确定卡号布局
    @Bind(R.id.ed_bind_deposited_bank_no_ensure)
    BankCardEditText ed_bind_deposited_bank_no_ensure;      //结算银行卡确定卡号
    @Bind(R.id.ed_bind_deposited_bank_phone)
    EditText ed_bind_deposited_bank_phone;                  //结算银行预留手机号
    @Bind(R.id.ed_bind_deposited_bank_verify_code)
    EditText ed_bind_deposited_bank_verify_code;            //验证码
    @Bind(R.id.btn_bind_deposited_bank_get_code)
    Button btn_bind_deposited_bank_get_code;               //获取验证码
    @Bind(R.id.btn_bind_bank)
    Button btn_bind_bank;                                   //绑定/更换结算卡
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;                             //标题
    @Bind(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;                              //跳过绑定

    /**
     * Request codes for the two picker activities; onActivityResult matches them to decide which
     * field the returned data fills.
     */
    private final int SELECT_ADDRESS = 1;              //选择地址
    private final int SELECT_BANK = 2;                 //选择银行

    /**
     * Mode read once in initView and checked again on skip and after verify. The switch cases
     * handle MAIN_ADD, LOGIN_ADD, ADD, CHANGE and RE_ADD.
     */
    private String flag = null;
    List<String> dataList = null;
    /**
     * Set by initView from loginBiz or from the EPOS shared preferences, depending on flag, and
     * sent unchanged by bindOrChange. merId is also the argument passed to verify.
     */
    String merId = null;
    String userId = null;
    String merName = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_bindbankcard;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        flag = getIntent().getStringExtra("flag");
        tv_toolbar_center.setText(R.string.tv_bind_deposited_bank_title1);
        tv_toolbar_right.setText(R.string.tv_bind_deposited_bank_skip);

        // MAIN_ADD and LOGIN_ADD differ from ADD only in reading merName from the EPOS preferences
        // instead of loginBiz. Every mode fills the phone field with userId and locks it, so the
        // SMS code is always requested for the login user id.
        switch (flag){
            case "MAIN_ADD":
                merId = loginBiz.getMerId();
                userId = loginBiz.getUserId();
                merName = SPUtils.getValue(App.getAppContext(), "EPOS", "merName", "");
                ed_bind_deposited_bank_phone.setText(userId);
                ed_bind_deposited_bank_name.setText(merName);
                ed_bind_deposited_bank_phone.setEnabled(false);
                break;
            case "LOGIN_ADD":
                merId = loginBiz.getMerId();
                userId = loginBiz.getUserId();
                merName = SPUtils.getValue(App.getAppContext(), "EPOS", "merName", "");
                ed_bind_deposited_bank_phone.setText(userId);
                ed_bind_deposited_bank_name.setText(merName);
                ed_bind_deposited_bank_phone.setEnabled(false);
                break;
            case "ADD":
                merId = loginBiz.getMerId();
                userId = loginBiz.getUserId();
                merName = loginBiz.getMerName();
                ed_bind_deposited_bank_phone.setText(userId);
                ed_bind_deposited_bank_name.setText(merName);
                ed_bind_deposited_bank_phone.setEnabled(false);
                break;
            // Area and bank are locked because getDepositInfo fills them from the current card.
            // The skip action is hidden, so in this mode the screen closes only through the back
            // button or a successful change.
            case "CHANGE":
                merId = loginBiz.getMerId();
                userId = loginBiz.getUserId();
                merName = loginBiz.getMerName();
                ed_bind_deposited_bank_phone.setText(userId);
                ed_bind_deposited_bank_phone.setEnabled(false);
                ed_bind_deposited_bank_area.setEnabled(false);                          //结算银行卡所在地区输入框不可编辑
                ed_bind_deposited_bank_bank.setEnabled(false);                          //结算银行卡银行不可编辑
                tv_toolbar_center.setText(R.string.tv_bind_deposited_bank_title2);
                tv_toolbar_right.setVisibility(View.GONE);
                btn_bind_bank.setText(R.string.btn_change_deposited_bank);
                getDepositInfo();
                break;
            case "RE_ADD":
                // Takes all three ids from the EPOS preferences instead of loginBiz, defaulting
                // each to an empty string. The holder name is left for the user to type.
                merId = SPUtils.getValue(App.getAppContext(), "EPOS", "merId", "");
                userId = SPUtils.getValue(App.getAppContext(), "EPOS", "userId", "");
                merName = SPUtils.getValue(App.getAppContext(), "EPOS", "merName", "");
                ed_bind_deposited_bank_phone.setText(userId);
                ed_bind_deposited_bank_phone.setEnabled(false);
                break;
        }
    }

    /*
        获取商户绑定的结算银行卡信息
     */
    private void getDepositInfo(){
        // Names and values pair by position, so both arrays must keep the same order and length.
        String[] param_name = {"code", "userId", "merId"};
        String[] param_value = {"00000601", loginBiz.getUserId(),loginBiz.getMerId()};

        try {
            String param = NetUitls.build(param_name, param_value);
            RetrofitHelper.createApi(ApiService.class).getDepositCardInfo(param)
                    .compose(RxJavaHelper.<DepositBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<DepositBiz>(this) {
                        @Override
                        public void onSuccess(DepositBiz result) {
                            Gson gson = new Gson();
                            // result.getData() is a JSON string that Gson maps onto DepositBean;
                            // when it parses to null, the form is left as it was.
                            DepositBean merBankInfo = gson.fromJson(result.getData(), DepositBean.class);
                            if (merBankInfo != null) {
                                // Joined with single spaces so that bindOrChange can split it into
                                // province, city and area; for example, names A, B and C give "A B
                                // C".
                                ed_bind_deposited_bank_area.setText(merBankInfo.getProvName() + " " + merBankInfo.getCityName() + " " + merBankInfo.getAreaName());
                                ed_bind_deposited_bank_bank.setText(merBankInfo.getBankName());
                                ed_bind_deposited_bank_name.setText(merBankInfo.getAcctName());

                                // Both card fields get the same number, so the confirmation check
                                // passes unless the user edits one of them.
                                ed_bind_deposited_bank_no.setText(merBankInfo.getCardInfo().getCardNo());
                                ed_bind_deposited_bank_no_ensure.setText(merBankInfo.getCardInfo().getCardNo());
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // If the parameter string cannot be built, the exception is only printed: no request
            // is sent and the user sees nothing.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_toolbar_right, R.id.ibtn_toolbar_left,
                R.id.prl_bind_card_area,R.id.prl_bind_card_bank,
                R.id.btn_bind_bank, R.id.btn_bind_deposited_bank_get_code})
    public void onClick(View view) {
        // Every click first goes through util.check with the view id, and it is handled only when
        // that call returns false.
        if (!util.check(view.getId())) {
            switch (view.getId()) {
                case R.id.ibtn_toolbar_left:
                    closeAct();
                    break;
                case R.id.tv_toolbar_right:
                    // Skip closes the screen without binding a card, in a way that depends on
                    // mode: MAIN_ADD uses close2Act, RE_ADD uses close3Act and every other mode
                    // uses closeAct.
                    if(flag.equals("MAIN_ADD")){
                        close2Act();
                    }else if(flag.equals("RE_ADD")){
                        close3Act();
                    }else{
                        closeAct();
                    }
                    break;
                case R.id.prl_bind_card_area:
                    // The picker's answer comes back through onActivityResult under this request
                    // code.
                    startActivityForResult(AreaSelectActivity.class, SELECT_ADDRESS);
                    break;
                case R.id.prl_bind_card_bank:
                    startActivityForResult(BankSelectActivity.class, SELECT_BANK);
                    break;
                case R.id.btn_bind_deposited_bank_get_code:
                    // initView locks the phone field to userId, so these checks test the login
                    // user id as a mobile number before a code is requested.
                    if(TextUtils.isEmpty(ed_bind_deposited_bank_phone.getText().toString())){
                        ToastUitl.show("请输入手机号", Constants.SHOW_SHORT);
                        return;
                    }

                    if(!ValidateUtil.isMobileNO(ed_bind_deposited_bank_phone.getText().toString())){
                        ToastUitl.show("请输入正确的手机号", Constants.SHOW_SHORT);
                        return;
                    }
                    getSMSCode(ed_bind_deposited_bank_phone.getText().toString());
                    break;
                case R.id.btn_bind_bank:
                    bindOrChange();
                    break;
            }
        }
    }

    /*
        获取短信验证码
     */
    private void getSMSCode(String phoneNumber){
        String[] param_name = {"code", "phoneNumber"};
        String[] param_value = {"00000601", phoneNumber};
        try {
            String param = NetUitls.build(param_name, param_value);
            RetrofitHelper.createApi(ApiService.class).getSMSCode(param)
                    .compose(RxJavaHelper.<Results>observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(this) {
                        @Override
                        public void onSuccess(Results result) {
                            ToastUitl.show("获取验证码成功", Constants.SHOW_SHORT);
                            // The countdown starts only after the server accepts the request; a
                            // failure just shows the message and leaves the button as it was.
                            RxCountDown.countdown(60, btn_bind_deposited_bank_get_code);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or one that returned no intent, is ignored, so the fields keep their
        // previous text.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SELECT_ADDRESS:                    //选择地址
                // The picker returns a serializable map. Its three names are joined with single
                // spaces, the format bindOrChange splits, so none of the names may contain a
                // space.
                Map<String, Object> addressMap = (Map<String, Object>) data.getSerializableExtra("addressInfo");
                String proName = addressMap.get("provName").toString();
                String cityName = addressMap.get("cityName").toString();
                String districtName = addressMap.get("districtName").toString();
                ed_bind_deposited_bank_area.setText(String.format("%s %s %s", proName, cityName, districtName));
                break;
            case SELECT_BANK:                       //选择银行
                ed_bind_deposited_bank_bank.setText(data.getStringExtra("bankName"));
                break;
        }
    }

    /*
        绑定或更换结算银行
     */
    private void bindOrChange(){
        //结算银行卡所在地区
        String area = ed_bind_deposited_bank_area.getText().toString();
        String provName = null;
        String cityName = null;
        String areaName = null;
        // An empty area stops here. Otherwise the text is split on single spaces and parts 0, 1
        // and 2 become province, city and area; for example, "A B C" gives A, B and C.
        if (TextUtils.isEmpty(area)) {
            ToastUitl.show("请选择地址", Constants.SHOW_SHORT);
            return;
        }else{
            provName = area.split(" ")[0];
            cityName = area.split(" ")[1];
            areaName = area.split(" ")[2];
        }

        //结算银行卡银行
        String bankName = ed_bind_deposited_bank_bank.getText().toString();
        if(TextUtils.isEmpty(bankName)){
            ToastUitl.show("请选择银行", Constants.SHOW_SHORT);
            return;
        }

        //持卡人姓名
        String acctName = ed_bind_deposited_bank_name.getText().toString();
        if(TextUtils.isEmpty(acctName)){
            ToastUitl.show("请输入持卡人姓名", Constants.SHOW_SHORT);
            return;
        }

        //银行卡卡号
        String acctNo = ed_bind_deposited_bank_no.getText().toString();
        String acctNo_ensure = ed_bind_deposited_bank_no_ensure.getText().toString();
        if(TextUtils.isEmpty(acctNo)){
            ToastUitl.show("请输入结算卡卡号", Constants.SHOW_SHORT);
            return;
        }
        // Length is measured on the raw text before spaces are removed, so any spaces in the text
        // count toward the 19 characters.
        if (acctNo.length() < 19){
            ToastUitl.show("请输入完整的结算卡卡号", Constants.SHOW_SHORT);
            return;
        }
        if(TextUtils.isEmpty(acctNo_ensure)){
            ToastUitl.show("请再次输入结算卡卡号", Constants.SHOW_SHORT);
            return;
        }
        // The two entries are compared exactly as typed, spaces included.
        if(!acctNo.equals(acctNo_ensure)){
            ToastUitl.show("请检查两次输入的卡号是否一致", Constants.SHOW_SHORT);
            return;
        }

        // isBelongBin receives the first two characters of the raw text, then checkBankCard
        // receives the full number without spaces. A failure in either check shows the same
        // message.
        if (!ValidateUtils.isBelongBin(acctNo.substring(0, 2))) {
            ToastUitl.show("请输入合法银行卡号", Constants.SHOW_SHORT);
            return;
        }
        if (!ValidateUtils.checkBankCard(acctNo.replace(" ", ""))) {
            ToastUitl.show("请输入合法银行卡号", Constants.SHOW_SHORT);
            return;
        }

        //预留手机号
        String phoneNumber = ed_bind_deposited_bank_phone.getText().toString();
        // Only emptiness is checked here; the mobile-number format is checked only when a code is
        // requested.
        if(TextUtils.isEmpty(phoneNumber)){
            ToastUitl.show("请输入手机号", Constants.SHOW_SHORT);
            return;
        }

        //短信验证码
        String verifyCode = ed_bind_deposited_bank_verify_code.getText().toString();
        if(TextUtils.isEmpty(verifyCode)){
            ToastUitl.show("请输入验证码", Constants.SHOW_SHORT);
            return;
        }

        //绑定第一张结算卡或变更结算卡
        String[] param_name;
        String[] param_value;

            // Eleven names pair by position with eleven values. The phone number itself is not
            // sent, only the SMS code, and the card number is sent without spaces.
            param_name = new String[]{"code", "userId", "merId", "merName", "provName", "cityName", "areaName", "bankName", "acctName", "acctNo", "phoneVerifyCode"};
            param_value = new String[]{"00000601", userId, merId, merName, provName, cityName, areaName, bankName, acctName, acctNo.replace(" ",""), verifyCode};
        try {
            String param = NetUitls.build(param_name, param_value);
            
            RetrofitHelper.createApi(ApiService.class).bindOrChangeDepositCard(param)
                    .compose(RxJavaHelper.<Results>observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(this) {
                        @Override
                        public void onSuccess(Results result) {
                            ToastUitl.show(result.getRespMessage(), Constants.SHOW_SHORT);
                            // A successful bind does not close the screen by itself: verify runs
                            // next with the merId field and decides how to leave.
                            verify(merId);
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

    private void verify(String merId){
        String[] param_name = {"merId"};
        String[] param_value = {merId};
        try {
            String param = NetUitls.build(param_name, param_value);
            RetrofitHelper.createApi(ApiService.class).verify(param)
                    .compose(RxJavaHelper.<LoginBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<LoginBiz>(this) {
                        @Override
                        public void onSuccess(LoginBiz result) {
                            // RE_ADD closes through close3Act, and LOGIN_ADD and MAIN_ADD close
                            // through closeAct. ADD and CHANGE set RESULT_OK before closeAct, so
                            // the screen that launched this one receives an OK result.
                            if(flag.equals("RE_ADD")){
                                close3Act();
                            }else if(flag.equals("LOGIN_ADD") || flag.equals("MAIN_ADD")){
                                closeAct();
                            }else{
                                BindOrChangeDepositBankCardActivity.this.setResult(RESULT_OK);
                                closeAct();
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            // On failure the screen stays open and only the message is shown.
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
