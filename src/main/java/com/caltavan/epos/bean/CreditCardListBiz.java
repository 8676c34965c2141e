/*
 * Response bean adding a list of credit card entries to Results; the setter stores the list
 * reference and the getter returns that same reference.
 */
package com.caltavan.epos.bean;

import java.util.List;

public class CreditCardListBiz extends Results {
    private List<CreditCardInfo> creditCardList;

    public List<CreditCardInfo> getCreditCardList() {
        return creditCardList;
    }

    public void setCreditCardList(List<CreditCardInfo> creditCardList) {
        this.creditCardList = creditCardList;
    }
}
