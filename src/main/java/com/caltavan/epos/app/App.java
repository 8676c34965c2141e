/*
 * Application subclass that keeps a static handle to itself and an in-memory login string. The
 * base activity and fragment read that string when the saved isCheck flag is false.
 */
package com.caltavan.epos.app;

import android.os.StrictMode;

import com.caltavan.mylibrary.common.baseapp.BaseApplication;
import com.caltavan.mylibrary.common.utils.LogUtils;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class App extends BaseApplication {
    private static App instance;
    /**
     * Kept only in memory, so it is gone when the process ends.
     */
    private static String loginInfo = null;

    {
        // The instance initializer runs during construction, before onCreate, so share-platform
        // keys are set before UMShareAPI.get.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY",
                "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    public static String getLoginInfo() {
        return loginInfo;
    }

    public static void setLoginInfo(String loginInfo) {
        App.loginInfo = loginInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        //第三方平台
        UMShareAPI.get(this);

        // 使用空的VM策略
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        LogUtils.logInit(false);
    }
}
