/*
 * Serializable row describing one payment type option: an identifier, display text, an int icon
 * and a selected flag.
 */
package com.caltavan.epos.bean;

import java.io.Serializable;

public class PayTypeInfo implements Serializable {
    private String payType;             //支付类型
    private String payTypeStr;          //支付类型文字描述
    private int payTypeIcon;            //支付类型图标
    /**
     * The accessors are isChoice and setChoice, so the bean property is named choice even though
     * the field is isChoice.
     */
    private boolean isChoice;           //是否选择

    /**
     * Leaves payType null, so getPayType returns null until setPayType is called.
     */
    public PayTypeInfo(String payTypeStr, int payTypeIcon, boolean isChoice) {
        this.payTypeStr = payTypeStr;
        this.payTypeIcon = payTypeIcon;
        this.isChoice = isChoice;
    }

    /**
     * Full form that sets the identifier too; neither constructor validates its arguments.
     */
    public PayTypeInfo(String payType, String payTypeStr, int payTypeIcon, boolean isChoice) {
        this.payType = payType;
        this.payTypeStr = payTypeStr;
        this.payTypeIcon = payTypeIcon;
        this.isChoice = isChoice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public int getPayTypeIcon() {
        return payTypeIcon;
    }

    public void setPayTypeIcon(int payTypeIcon) {
        this.payTypeIcon = payTypeIcon;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }
}
