/*
 * Response bean that adds one bank-card info string, read and written through getData and setData,
 * to the fields inherited from Results.
 */
package com.caltavan.epos.bean.bank;

import com.caltavan.epos.bean.Results;

/**
 * 银行卡信息
 */

public class DepositBiz extends Results {

    private String merBankInfo;

    public String getData() {
        return merBankInfo;
    }

    public void setData(String data) {
        this.merBankInfo = data;
    }
}
