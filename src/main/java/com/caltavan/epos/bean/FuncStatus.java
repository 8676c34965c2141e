/*
 * Carries two feature states as String pairs, each a status value plus its display description:
 * one pair for QR order notifications and one for quick pay activation.
 */
package com.caltavan.epos.bean;

/**
 * No constructor is declared, so the default no-argument one leaves all four fields null until
 * they are set.
 */
public class FuncStatus {
    private String qrOrderStatus;           //二维码消息提醒开关
    private String qrOrderStatusDesc;       //二维码消息提醒描述信息

    private String qcStatus;                //快捷开通状态
    private String qcStatusDesc;            //快捷功能描述信息

    public String getQrOrderStatus() {
        return qrOrderStatus;
    }

    public void setQrOrderStatus(String qrOrderStatus) {
        this.qrOrderStatus = qrOrderStatus;
    }

    public String getQrOrderStatusDesc() {
        return qrOrderStatusDesc;
    }

    public void setQrOrderStatusDesc(String qrOrderStatusDesc) {
        this.qrOrderStatusDesc = qrOrderStatusDesc;
    }

    public String getQcStatus() {
        return qcStatus;
    }

    public void setQcStatus(String qcStatus) {
        this.qcStatus = qcStatus;
    }

    public String getQcStatusDesc() {
        return qcStatusDesc;
    }

    public void setQcStatusDesc(String qcStatusDesc) {
        this.qcStatusDesc = qcStatusDesc;
    }
}
