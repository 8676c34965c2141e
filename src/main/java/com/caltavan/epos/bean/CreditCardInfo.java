/*
 * Describes one credit card for display: its number, title, background colour, bank icon path, and
 * whether it is marked as a frequently used card. Each field is read back only through its getter.
 */
package com.caltavan.epos.bean;

/**
 * 信用卡信息
 */
public class CreditCardInfo {
    private String cardNo;      //卡号
    private String title;       //卡片标题（银行名称等）
    private String rgb;         //卡片背景色，如 #RRGGBB
    private String src;         //银行图标相对地址
    private boolean flag;       //是否为常用卡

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

    public boolean isFlag() {
        return flag;
    }
}
