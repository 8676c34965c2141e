/*
 * Holds one transaction record, with amounts and times kept as strings. The only computed field,
 * orderTypeStr, stays null until setOrderTypeStr is called after the raw fields are filled.
 */
package com.caltavan.epos.bean;

/**
 * 交易记录
 */
public class RecordsInfo {
    private String orderId;         //订单号
    private String orderType;       //订单类型，取值为 OrderType 的名称（qcpay/qrpay）
    private String orderTypeStr;    //订单类型文字描述，由 orderType 得出
    private String tradeStatus;     //交易状态
    private String tradeAmount;     //交易金额
    private String fee_amt;         //服务费
    private String createTime;      //交易时间

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    /**
     * 根据 orderType 得出订单类型文字描述
     */
    public void setOrderTypeStr() {
        // OrderType.valueOf turns the stored orderType name into an OrderType, so orderType must
        // already be set when this runs.
        this.orderTypeStr = OrderType.getOrderTypeStr(OrderType.valueOf(orderType));
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getFee_amt() {
        return fee_amt;
    }

    public String getCreateTime() {
        return createTime;
    }
}
