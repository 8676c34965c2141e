/*
 * Display data for a settlement card: its number, title, background colour and bank icon path,
 * read through getters and nested inside DepositBean.
 */
package com.caltavan.epos.bean.bank;

/**
 * 结算卡卡片展示信息
 */
public class CardInfo {
    private String cardNo;      //卡号
    private String title;       //卡片标题
    private String rgb;         //卡片背景色，如 #RRGGBB
    private String src;         //银行图标相对地址

    public String getCardNo() {
        return cardNo;
    }

    public String getTitle() {
        return title;
    }

    public String getRgb() {
        return rgb;
    }

    public String getSrc() {
        return src;
    }
}
