/*
 * Base activity that loads the user's LoginBiz into a protected field for subclasses. When isCheck
 * is true the JSON comes from the EPOS preferences; otherwise it comes from App's in-memory
 * string. initPresenter and onResume both load it, but only while the field is null, so once set
 * it stays for the activity's lifetime.
 */
package com.caltavan.epos.base;

import com.caltavan.epos.app.App;
import com.caltavan.epos.bean.LoginBiz;
import com.caltavan.epos.core.utils.SPUtils;
import com.caltavan.mylibrary.common.base.BaseActivity;
import com.caltavan.mylibrary.common.utils.onclick.AntiShake;
import com.caltavan.mylibrary.common.utils.statusbar.StatusBarUtils;
import com.google.gson.Gson;

public abstract class EposBaseActivity extends BaseActivity {

    protected LoginBiz loginBiz = null;
    protected AntiShake util = new AntiShake();
    /**
     * Read once when the activity object is built; later preference changes are not seen here.
     */
    boolean isCheck = SPUtils.getValue(App.getAppContext(),"EPOS","isCheck",false);
    @Override
    public void initPresenter() {
        StatusBarUtils.setStatusBar(this, true, false);
        if (loginBiz == null) {
            if(isCheck){
                String loginInfo = SPUtils.getValue(App.getAppContext(),"EPOS","loginInfo","");
                Gson gson = new Gson();
                loginBiz = gson.fromJson(loginInfo, LoginBiz.class);
            }else {
                // This is null before App.setLoginInfo is called; fromJson then returns null and
                // onResume tries again.
                String loginInfo = App.getLoginInfo();
                Gson gson = new Gson();
                loginBiz = gson.fromJson(loginInfo, LoginBiz.class);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loginBiz == null) {
            if(isCheck){
                String loginInfo = SPUtils.getValue(App.getAppContext(),"EPOS","loginInfo","");
                Gson gson = new Gson();
                loginBiz = gson.fromJson(loginInfo, LoginBiz.class);
            }else {
                String loginInfo = App.getLoginInfo();
                Gson gson = new Gson();
                loginBiz = gson.fromJson(loginInfo, LoginBiz.class);
            }
        }
    }
}
