/*
 * Response bean adding a list of transaction entries, in the field transData, to Results.
 */
package com.caltavan.epos.bean;

import java.util.List;

public class RecordsBiz extends Results {
    private List<RecordsInfo> transData;

    public List<RecordsInfo> getTransData() {
        return transData;
    }

    public void setTransData(List<RecordsInfo> transData) {
        this.transData = transData;
    }
}
