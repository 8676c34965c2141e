/*
 * Holds the base URL that both Retrofit builders in RetroClient are given.
 */
package com.caltavan.epos.api;

public class ApiConstants {

    // 服务器地址（接口、公告页、卡片图片共用）；系统属性 epos.host 可改指向（如本机替身服务器）
    public static final String BASE_HOST = System.getProperty("epos.host", "https://172.16.1.37:8097/qcpayapp/");
}
