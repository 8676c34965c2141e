/*
 * Registration response carrying the new merchant and user ids on top of the shared Results
 * fields.
 */
package com.caltavan.epos.bean;

/**
 * 注册返回信息
 */
public class RegisterBiz extends Results {
    private String merId;       //商户号
    private String userId;      //用户号

    public String getMerId() {
        return merId;
    }

    public String getUserId() {
        return userId;
    }
}
