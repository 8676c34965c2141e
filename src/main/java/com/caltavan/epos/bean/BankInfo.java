/*
 * Holds a bank's name, exposed through a single read-only getter.
 */
package com.caltavan.epos.bean;

/**
 * 银行信息
 */
public class BankInfo {
    private String bankName;    //银行名称

    public String getBankName() {
        return bankName;
    }
}
