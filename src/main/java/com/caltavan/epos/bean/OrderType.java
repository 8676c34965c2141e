/*
 * Order types, with a lookup of each one's Chinese display label.
 */
package com.caltavan.epos.bean;

public enum OrderType{
    qcpay,
    qrpay;

    /**
     * A null argument throws NullPointerException at the switch; a constant that lacks a case
     * yields the empty string.
     */
    public static String getOrderTypeStr(OrderType orderType){
        String orderTypeStr = "";
        switch (orderType){
            case qcpay:
                orderTypeStr = "快捷收款";
                break;
            case qrpay:
                orderTypeStr = "二维码收款";
                break;
        }
        return orderTypeStr;
    }
}
