/*
 * Describes a settlement account: the province, city and district where it was opened, the bank,
 * and the holder's name. A nested CardInfo carries what the card view shows.
 */
package com.caltavan.epos.bean.bank;

/**
 * 结算卡信息
 */
public class DepositBean {
    private String provName;    //开户省
    private String cityName;    //开户市
    private String areaName;    //开户区县
    private String bankName;    //开户银行
    private String acctName;    //持卡人姓名
    private CardInfo cardInfo;  //卡片展示信息

    public String getProvName() {
        return provName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAcctName() {
        return acctName;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }
}
