/*
 * Response bean adding sharing fields to Results: recomCode, recomQrImg, two QR URL fields and two
 * link fields, all held as Strings.
 */
package com.caltavan.epos.bean;

/**
 * No constructor is declared, so all six fields start null.
 */
public class ShareBiz extends Results {
    private String recomCode;
    private String recomQrImg;
    private String recomQrUrl;

    private String referInfo;       //条件及规则链接
    private String referInfoDiv;    //邀请说明链接

    /**
     * A second URL field alongside recomQrUrl; the two are set and read independently, and neither
     * falls back to the other.
     */
    private String recomQrUrl2;

    public String getRecomQrUrl2() {
        return recomQrUrl2;
    }

    public void setRecomQrUrl2(String recomQrUrl2) {
        this.recomQrUrl2 = recomQrUrl2;
    }

    public String getReferInfo() {
        return referInfo;
    }

    public void setReferInfo(String referInfo) {
        this.referInfo = referInfo;
    }

    public String getReferInfoDiv() {
        return referInfoDiv;
    }

    public void setReferInfoDiv(String referInfoDiv) {
        this.referInfoDiv = referInfoDiv;
    }

    public String getRecomCode() {
        return recomCode;
    }

    public void setRecomCode(String recomCode) {
        this.recomCode = recomCode;
    }

    public String getRecomQrImg() {
        return recomQrImg;
    }

    public void setRecomQrImg(String recomQrImg) {
        this.recomQrImg = recomQrImg;
    }

    public String getRecomQrUrl() {
        return recomQrUrl;
    }

    public void setRecomQrUrl(String recomQrUrl) {
        this.recomQrUrl = recomQrUrl;
    }
}
