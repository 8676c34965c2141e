/*
 * Carries the merchant and user identifiers and the feature activation status returned on login.
 * These sit on top of the common fields inherited from Results, and every field is read only
 * through a getter.
 */
package com.caltavan.epos.bean;

/**
 * 登录/账户完善校验返回信息，整体以 JSON 形式保存为 loginInfo
 */
public class LoginBiz extends Results {
    private String merId;               //商户号
    private String merName;             //商户名称
    private String userId;              //用户号（手机号）
    private FuncStatus funcStatus;      //快捷、二维码功能开通状态

    public String getMerId() {
        return merId;
    }

    public String getMerName() {
        return merName;
    }

    public String getUserId() {
        return userId;
    }

    public FuncStatus getFuncStatus() {
        return funcStatus;
    }
}
