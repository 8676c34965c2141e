/*
 * Response bean adding a debit card list, held as one String, to Results.
 */
package com.caltavan.epos.bean;

public class BankBiz extends Results {
    private String debitCardList;

    public String getDebitCardList() {
        return debitCardList;
    }

    public void setDebitCardList(String debitCardList) {
        this.debitCardList = debitCardList;
    }
}
