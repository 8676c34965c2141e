/*
 * Names the two fee kinds; ordinal 0 is QCPAYFEE and ordinal 1 is QRPAYFEE.
 */
package com.caltavan.epos.bean;

public enum FeeType {
    QCPAYFEE,          //当为快捷时
    QRPAYFEE           //当为二维码时
}
