/*
 * Base response envelope holding the status code and message that API responses share.
 */
package com.caltavan.epos.core.http.bean;

/**
 * 所有接口返回数据的公共部分
 */
public class HttpResult {
    //返回码，000000为成功
    private String respCode;
    //返回信息
    private String respMessage;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMessage() {
        return respMessage;
    }
}
