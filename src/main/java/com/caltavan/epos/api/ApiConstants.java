package com.caltavan.epos.api;

public class ApiConstants {

    public static final String BASE_HOST = "http://172.16.1.37:8097/qcpayapp/";
}
