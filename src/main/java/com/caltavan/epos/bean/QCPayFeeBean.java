/*
 * Holds quick-pay fee data as Strings: a fee rate and fixed fee, a withdrawal rate and fixed fee,
 * and three limits per card or per ID.
 */
package com.caltavan.epos.bean;

/**
 * No constructor is declared, so every field starts null and is filled through the setters.
 */
public class QCPayFeeBean {
    /**
     * Rates and fees stay Strings here, so any arithmetic on them needs parsing first.
     */
    private String qcFeeRate;               //快捷手续费费率
    private String qcFeeFixed;              //快捷支付固定手续费
    private String qcWithdrawFeeRate;       //提现费率
    private String qcWithdrawFeeFixed;      //提现费用
    /**
     * The limit fields begin with a capital L and are assigned without this. in the setters. The
     * lower-case parameter names keep field and parameter distinct.
     */
    private String LimitPerCardIn24h;
    private String LimitPerCardOneTime;
    private String LimitPerIdOneDay;

    public String getQcFeeRate() {
        return qcFeeRate;
    }

    public void setQcFeeRate(String qcFeeRate) {
        this.qcFeeRate = qcFeeRate;
    }

    public String getQcFeeFixed() {
        return qcFeeFixed;
    }

    public void setQcFeeFixed(String qcFeeFixed) {
        this.qcFeeFixed = qcFeeFixed;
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
