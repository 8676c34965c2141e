/*
 * Handles sign-in. initView sets the toolbar texts and refills the name, password and remember box
 * from the "EPOS" store through SPUtils, and onClick routes the four clickable views by id. login
 * checks the phone number and password, saves the remember flag, the name and the password choice,
 * then sends one login request. On success the response code picks the next step: it stores the
 * login data, merId and userId, then closes the page, opens identity-card entry, or opens
 * settlement-card binding and closes. A failure shows a toast, and any other code does nothing.
 */
package com.caltavan.epos.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.app.App;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.LoginBiz;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.core.utils.SPUtils;
import com.caltavan.mylibrary.common.utils.LogUtils;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.caltavan.mylibrary.common.utils.ValidateUtil;
import com.caltavan.mylibrary.common.utils.statusbar.StatusBarUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

//登录页面
public class LoginActivity extends EposBaseActivity {

    private final String TAG = LoginActivity.class.getSimpleName();
    //注册
    @Bind(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    // 中间显示
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    //登录名
    @Bind(R.id.ed_login_name)
    EditText login_name;
    //登录密码
    @Bind(R.id.ed_login_pwd)
    EditText  login_pwd;
    //记住密码复选按钮
    @Bind(R.id.ck_login_remember)
    CheckBox ck_login_remember;
    //忘记密码按钮
    @Bind(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    public void initView() {
        //将状态栏黑色字体
        StatusBarUtils.setStatusTextColor(true,this);
        // 标题
        tv_toolbar_center.setText(R.string.tv_login_title);
        // 注册
        tv_toolbar_right.setText(R.string.tv_login_register);
        tv_toolbar_right.setTextColor(Color.parseColor("#0053C3"));
        //从SharedPreferences中读取值填充到登陆名和密码上
        login_name.setText(SPUtils.getValue(App.getAppContext(),"EPOS","loginName" ,""));
        // The stored password is empty unless a previous login ran with the box ticked, because
        // login otherwise writes an empty string here.
        login_pwd.setText(SPUtils.getValue(App.getAppContext(),"EPOS","loginPassword" ,""));
        // The box starts unchecked when no isCheck value has been saved yet.
        ck_login_remember.setChecked(SPUtils.getValue(App.getAppContext(),"EPOS","isCheck", false));
    }

    @OnClick({R.id.ibtn_toolbar_left,R.id.tv_toolbar_right,R.id.tv_forget_pwd,R.id.btn_login})
    public void onClick(View view) {
        // A click is acted on only when util.check returns false for the view's id.
        if (!util.check(view.getId())) {
            switch (view.getId()) {
                case R.id.ibtn_toolbar_left:    //点击左侧返回事件
                    closeAct();//关闭当前Activity
                    break;
                case R.id.tv_toolbar_right:     //点击右侧注册事件
                    startActivity(RegisterActivity.class);
                    break;
                case R.id.tv_forget_pwd:        //点击忘记密码按钮
                    startActivity(ForgetActivity.class);
                    break;
                case R.id.btn_login:            //点击登录按钮
                    // The button passes the current field texts, so login's arguments equal what
                    // it re-reads from the same fields.
                    login(login_name.getText().toString(), login_pwd.getText().toString(), ck_login_remember.isChecked());
                    break;
            }
        }
    }

    /**
     *  登录点击事件
     * @param userId
     * @param userPwd
     * @param isCheck
     */
    public void login( String userId,  String userPwd,final boolean isCheck) {
        // Validation reads the fields directly, while the request below sends the userId and
        // userPwd arguments; when called from onClick the two match.
        String name = login_name.getText().toString() ;
        String pwd = login_pwd.getText().toString();
        //校验登录名
        if(TextUtils.isEmpty(name)){
            ToastUitl.show("请输入手机号", Constants.SHOW_SHORT);
            return ;
        }else if(!ValidateUtil.isMobileNO(name)){
            ToastUitl.show("请输入正确的手机号", Constants.SHOW_SHORT);
            return ;
        }
        //校验密码
        if (TextUtils.isEmpty(pwd)){
            ToastUitl.show("请输入密码", Constants.SHOW_SHORT);
            return;
        }else if (pwd.length()<6){
            ToastUitl.show("请输入不少于6位的密码", Constants.SHOW_SHORT);
            return;
        }

        // The remember flag and login name are saved before the request is sent, so they stay
        // stored even if the request fails.
        SPUtils.putValue(App.getAppContext(),"EPOS","isCheck",isCheck);
        SPUtils.putValue(App.getAppContext(),"EPOS","loginName",name);
        LogUtils.loge("记住密码："+ SPUtils.getValue(App.getAppContext(),"EPOS","isCheck",isCheck));
        String remember;
        // With the box ticked the password is stored and "Y" is sent. Otherwise the stored
        // password is overwritten with an empty string and "N" is sent, which is what initView
        // later reads back.
        if(isCheck){
            remember = "Y";
              SPUtils.putValue(App.getAppContext(),"EPOS","loginPassword",pwd);
        }else{
            remember = "N";
            SPUtils.putValue(App.getAppContext(),"EPOS","loginPassword","");
        }
        String[] paramet = new String[] {"userId","userPwd","code","remember"};
        // Values pair with paramet by position, and "code" takes the same fixed value that
        // InformationActivity's user-info request sends.
        String[] value = new String [] {userId,userPwd, "00000601",remember};
        try {
            String param = NetUitls.build(paramet,value);
            RetrofitHelper.createApi(ApiService.class)
                    .login(param)
                    .compose(RxJavaHelper.<LoginBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<LoginBiz>(this) {
                        @Override
                        public void onSuccess(LoginBiz loginBiz) {
                            // The response is turned into JSON once, so each success branch stores
                            // the same text.
                            Gson gson = new Gson();
                            String jsonStr = gson.toJson(loginBiz);
                            Bundle bundle = new Bundle();
                            // Only the three listed codes act. Any other code falls to default,
                            // which shows no message and leaves the page open.
                            switch (loginBiz.getRespCode()) {
                                case "000000":
                                    // With the box ticked the JSON goes to the EPOS store under
                                    // loginInfo; otherwise it is only handed to App.setLoginInfo.
                                    if(isCheck){
                                        //保存登陆信息
                                        SPUtils.putValue(App.getAppContext(),"EPOS","loginInfo",jsonStr);
                                    }else{
                                        //缓存登录信息
                                        App.setLoginInfo(jsonStr);
                                    }
                                    // merId and userId are stored in each of the three branches,
                                    // whatever the remember choice.
                                    SPUtils.putValue(App.getAppContext(),"EPOS","merId",loginBiz.getMerId());
                                    SPUtils.putValue(App.getAppContext(),"EPOS","userId",loginBiz.getUserId());
                                    LogUtils.loge("jsonStr:"+jsonStr);
                                    LogUtils.loge("跳转首页");
                                    // Code 000000 ends with closeAct and starts no further screen.
                                    closeAct();
                                    break;
                                case "000001":
                                    if(isCheck){
                                        //保存登陆信息
                                        SPUtils.putValue(App.getAppContext(),"EPOS","loginInfo",jsonStr);
                                    }else{
                                        //缓存登录信息
                                        App.setLoginInfo(jsonStr);
                                    }
                                    SPUtils.putValue(App.getAppContext(),"EPOS","merId",loginBiz.getMerId());
                                    SPUtils.putValue(App.getAppContext(),"EPOS","userId",loginBiz.getUserId());
                                    LogUtils.loge("jsonStr:"+jsonStr);
                                    LogUtils.loge("跳转录入身份证照片页面");
                                    // Code 000001 passes flag LOGIN_AUTH to AuthenticateActivity,
                                    // and this branch does not call closeAct.
                                    bundle.putString("flag","LOGIN_AUTH");
                                    startActivity(AuthenticateActivity.class,bundle);

                                    break;
                                case "000002":
                                    if(isCheck){
                                        //保存登陆信息
                                        SPUtils.putValue(App.getAppContext(),"EPOS","loginInfo",jsonStr);
                                    }else{
                                        //缓存登录信息
                                        App.setLoginInfo(jsonStr);
                                    }
                                    SPUtils.putValue(App.getAppContext(),"EPOS","merId",loginBiz.getMerId());
                                    SPUtils.putValue(App.getAppContext(),"EPOS","userId",loginBiz.getUserId());
                                    LogUtils.loge("jsonStr:"+jsonStr);
                                    LogUtils.loge("跳转录入绑定结算卡页面");
                                    // Code 000002 passes flag LOGIN_ADD to the card-binding screen
                                    // and then closes the login page.
                                    bundle.putString("flag","LOGIN_ADD");
                                    startActivity(BindOrChangeDepositBankCardActivity.class,bundle);
                                    closeAct();
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            // A failed request only shows the message; the remember flag, name and
                            // password choice written earlier stay stored.
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // An encoding error while building param is only printed: no request goes out and no
            // toast is shown.
            e.printStackTrace();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
