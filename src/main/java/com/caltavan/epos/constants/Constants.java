/*
 * Shared string and int constants: organization and terminal codes, transaction-record filter
 * types, credit-card action codes, picture-type tags, notice-type codes, toast display durations
 * and the SharedPreferences store name. Every field is public static final, so each value is
 * inlined at compile time where it is used.
 */
package com.caltavan.epos.constants;

/**
 * 常量定义
 */

public class Constants {

    public static final String ORGANIZATION_CODE = "00000601";//码支付

    public static final String TERMINAL = "QCAPP";//码支付
    public static final String TERMINAL_BASE = "";
    /**
     * The value ends in a space, so exact string comparisons must include it.
     */
    public static final String TERMINAL_APP = "APP ";

    /**
     * Null rather than a type code, so callers must check for null before calling equals on it.
     */
    public static final String RECORDS_ALL = null;//我的交易查询所有
    public static final String RECORDS_QR = "QRPAY";//我的交易扫码交易类型
    public static final String RECORDS_QC = "QCPAY";//我的交易扫码交易类型

    /**
     * Single-letter action codes sent with a credit-card request to choose add, update or delete.
     */
    public static final String CREDIT_ADD = "A";//添加信用卡类型
    public static final String CREDIT_UPDATE = "U";//更新信用卡类型
    public static final String CREDIT_DELETE = "D";//删除信用卡类型

    public static final String PIC_TYPE_CERT = "CERT";//证件照,身份证正反面
    public static final String PIC_TYPE_PHOTO = "CERT";//证件照,身份证正反面
    public static final String PIC_TYPE_CERT_FRONT = "FRONT";//身份证正面
    public static final String PIC_TYPE_CERT_BACK = "BACK";//身份证背面

    /**
     * Notice categories are numeric strings, and the sequence skips from 4 to 8.
     */
    public static final String NOTICE_TYPE_SYS = "1";//系统消息
    public static final String NOTICE_TYPE_TRADE = "2";//交易消息
    public static final String NOTICE_TYPE_PUSH = "3";//推荐分润消息
    public static final String NOTICE_TYPE_GUIDE = "4";//注册指引
    public static final String NOTICE_TYPE_QUES = "8";//常见问题

    public static final int SHOW_SHORT = 1000;//吐司显示短时间
    public static final int SHOW_LONG = 2000;//吐司显示长时间

    public static final String SP_NAME = "EPOS";//sharedPreference存储id


}
