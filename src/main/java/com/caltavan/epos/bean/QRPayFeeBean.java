/*
 * Holds QR-code payment fee data as Strings: D0 and T1 rates for WeChat Pay and for Alipay, a
 * withdrawal rate and fixed fee, and three limits.
 */
package com.caltavan.epos.bean;

/**
 * No constructor is declared, so every field starts null until its setter runs.
 */
public class QRPayFeeBean {
    private String qrFeeWechatFeeRateD0;            //微信D0费率
    private String qrFeeWechatFeeRateT1;            //微信T1费率

    private String qrFeeAlipayFeeRateD0;            //支付宝D0费率
    private String qrFeeAlipayFeeRateT1;            //支付宝T1费率

    /**
     * The withdrawal fields keep the qc prefix used in QCPayFeeBean, so their accessor names match
     * that class's getQcWithdrawFeeRate and getQcWithdrawFeeFixed.
     */
    private String qcWithdrawFeeRate;       //提现费率
    private String qcWithdrawFeeFixed;      //提现费用
    /**
     * These capitalised limit fields share names and accessors with the same three fields in
     * QCPayFeeBean and CommonPayFeeBean. The setters assign them without this. because the
     * parameters start lower-case.
     */
    private String LimitPerCardIn24h;
    private String LimitPerCardOneTime;
    private String LimitPerIdOneDay;

    /**
     * Each rate is returned exactly as stored; this class does no percent or unit conversion.
     */
    public String getQrFeeWechatFeeRateD0() {
        return qrFeeWechatFeeRateD0;
    }

    public void setQrFeeWechatFeeRateD0(String qrFeeWechatFeeRateD0) {
        this.qrFeeWechatFeeRateD0 = qrFeeWechatFeeRateD0;
    }

    public String getQrFeeWechatFeeRateT1() {
        return qrFeeWechatFeeRateT1;
    }

    public void setQrFeeWechatFeeRateT1(String qrFeeWechatFeeRateT1) {
        this.qrFeeWechatFeeRateT1 = qrFeeWechatFeeRateT1;
    }

    public String getQrFeeAlipayFeeRateD0() {
        return qrFeeAlipayFeeRateD0;
    }

    public void setQrFeeAlipayFeeRateD0(String qrFeeAlipayFeeRateD0) {
        this.qrFeeAlipayFeeRateD0 = qrFeeAlipayFeeRateD0;
    }

    public String getQrFeeAlipayFeeRateT1() {
        return qrFeeAlipayFeeRateT1;
    }

    public void setQrFeeAlipayFeeRateT1(String qrFeeAlipayFeeRateT1) {
        this.qrFeeAlipayFeeRateT1 = qrFeeAlipayFeeRateT1;
    }

    public String getQcWithdrawFeeRate() {
        return qcWithdrawFeeRate;
    }

    public void setQcWithdrawFeeRate(String qcWithdrawFeeRate) {
        this.qcWithdrawFeeRate = qcWithdrawFeeRate;
    }

    public String getQcWithdrawFeeFixed() {
        return qcWithdrawFeeFixed;
    }

    public void setQcWithdrawFeeFixed(String qcWithdrawFeeFixed) {
        this.qcWithdrawFeeFixed = qcWithdrawFeeFixed;
    }

    public String getLimitPerCardIn24h() {
        return LimitPerCardIn24h;
    }

    public void setLimitPerCardIn24h(String limitPerCardIn24h) {
        LimitPerCardIn24h = limitPerCardIn24h;
    }

    public String getLimitPerCardOneTime() {
        return LimitPerCardOneTime;
    }

    public void setLimitPerCardOneTime(String limitPerCardOneTime) {
        LimitPerCardOneTime = limitPerCardOneTime;
    }

    public String getLimitPerIdOneDay() {
        return LimitPerIdOneDay;
    }

    public void setLimitPerIdOneDay(String limitPerIdOneDay) {
        LimitPerIdOneDay = limitPerIdOneDay;
    }
}
