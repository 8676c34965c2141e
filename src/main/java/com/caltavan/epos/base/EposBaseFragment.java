/*
 * Base fragment that keeps a protected LoginBiz for subclasses. Unlike EposBaseActivity, it
 * re-parses the value in initPresenter, onResume and onHiddenChanged every time. Each load reads
 * the isCheck flag from the EPOS preferences afresh: true selects the saved loginInfo JSON, false
 * selects App's in-memory login string.
 */
package com.caltavan.epos.base;

import com.caltavan.epos.app.App;
import com.caltavan.epos.bean.LoginBiz;
import com.caltavan.epos.core.utils.SPUtils;
import com.caltavan.mylibrary.common.base.BaseFragment;
import com.caltavan.mylibrary.common.utils.onclick.AntiShake;
import com.google.gson.Gson;

public abstract class EposBaseFragment extends BaseFragment {

    protected LoginBiz loginBiz = null;
    protected AntiShake util = new AntiShake();

    @Override
    public void initPresenter() {
        // The preference path parses whatever is stored, with no empty check.
        if(SPUtils.getValue(App.getAppContext(),"EPOS","isCheck",false)){
            String loginInfo = SPUtils.getValue(App.getAppContext(),"EPOS","loginInfo","");
            Gson gson = new Gson();
            loginBiz = gson.fromJson(loginInfo, LoginBiz.class);
        }else {
            String loginInfo = App.getLoginInfo();
            // A null or empty in-memory string leaves loginBiz unchanged here, while onResume and
            // onHiddenChanged set it to null.
            if (loginInfo != null && !"".equals(loginInfo)) {
                Gson gson = new Gson();
                loginBiz = gson.fromJson(loginInfo, LoginBiz.class);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(SPUtils.getValue(App.getAppContext(),"EPOS","isCheck",false)){
            String loginInfo = SPUtils.getValue(App.getAppContext(),"EPOS","loginInfo","");
            Gson gson = new Gson();
            loginBiz = gson.fromJson(loginInfo, LoginBiz.class);
        }else {
            String loginInfo = App.getLoginInfo();
            if (loginInfo != null && !"".equals(loginInfo)) {
                Gson gson = new Gson();
                loginBiz = gson.fromJson(loginInfo, LoginBiz.class);
            } else {
                // Clearing here means a null or empty in-memory string drops any LoginBiz parsed
                // earlier.
                loginBiz = null;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(SPUtils.getValue(App.getAppContext(),"EPOS","isCheck",false)){
            String loginInfo = SPUtils.getValue(App.getAppContext(),"EPOS","loginInfo","");
            Gson gson = new Gson();
            loginBiz = gson.fromJson(loginInfo, LoginBiz.class);
        }else {
            String loginInfo = App.getLoginInfo();
            if (loginInfo != null && !"".equals(loginInfo)) {
                Gson gson = new Gson();
                loginBiz = gson.fromJson(loginInfo, LoginBiz.class);
            } else {
                loginBiz = null;
            }
        }
    }
}
