/*
 * Holds the common payment channel's fee rate, fixed fee, three limits and a fee type. Every value
 * is a String, with no parsing or checks.
 */
package com.caltavan.epos.bean;

public class CommonPayFeeBean {
    //通用支付通道费率信息
    private String commonFeeRate;
    private String commonFixedRate;
    /**
     * These three limit fields start with a capital L, so their names differ in case from the
     * property names that the getLimit.../setLimit... accessors expose.
     */
    private String LimitPerCardIn24h;
    private String LimitPerCardOneTime;
    private String LimitPerIdOneDay;
    private String feeType;

    /**
     * This is the only constructor, and it takes all six values in field order. The limit
     * parameters are lower-case, so they stay distinct from the capitalised fields.
     */
    public CommonPayFeeBean(String commonFeeRate, String commonFixedRate, String limitPerCardIn24h, String limitPerCardOneTime, String limitPerIdOneDay, String feeType) {
        this.commonFeeRate = commonFeeRate;
        this.commonFixedRate = commonFixedRate;
        // Java names are case-sensitive, so this assigns the field LimitPerCardIn24h, not the
        // parameter, without needing this.
        LimitPerCardIn24h = limitPerCardIn24h;
        LimitPerCardOneTime = limitPerCardOneTime;
        LimitPerIdOneDay = limitPerIdOneDay;
        this.feeType = feeType;
    }

    public String getCommonFeeRate() {
        return commonFeeRate;
    }

    public void setCommonFeeRate(String commonFeeRate) {
        this.commonFeeRate = commonFeeRate;
    }

    public String getCommonFixedRate() {
        return commonFixedRate;
    }

    public void setCommonFixedRate(String commonFixedRate) {
        this.commonFixedRate = commonFixedRate;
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

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }
}
