/*
 * Response bean adding fee info, carried as one String, to Results.
 */
package com.caltavan.epos.bean;

public class QCPayFeeBiz extends Results {
    private String payFeeInfo;

    public String getPayFeeInfo() {
        return payFeeInfo;
    }

    public void setPayFeeInfo(String payFeeInfo) {
        this.payFeeInfo = payFeeInfo;
    }
}
