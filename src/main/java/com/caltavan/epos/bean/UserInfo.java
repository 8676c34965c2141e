/*
 * Holds the merchant's profile: name, phone, identity number, front and back identity photo paths,
 * settlement card number and invite code, alongside the inherited Results fields. Every value is a
 * string read through a getter.
 */
package com.caltavan.epos.bean;

/**
 * 用户信息
 */
public class UserInfo extends Results {
    private String merName;             //商户名称
    private String phoneNumber;         //手机号
    private String certId;              //身份证号
    private String certIdPicFront;      //身份证正面照片地址
    private String certIdPicBack;       //身份证反面照片地址
    private String debitCardNo;         //结算卡卡号
    private String recomCode;           //邀请码

    public String getMerName() {
        return merName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCertId() {
        return certId;
    }

    public String getCertIdPicFront() {
        return certIdPicFront;
    }

    public String getCertIdPicBack() {
        return certIdPicBack;
    }

    public String getDebitCardNo() {
        return debitCardNo;
    }

    public String getRecomCode() {
        return recomCode;
    }
}
