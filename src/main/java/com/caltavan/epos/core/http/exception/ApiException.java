/*
 * Unchecked exception that carries a server-side business error message.
 */
package com.caltavan.epos.core.http.exception;

/**
 * 服务器返回的业务错误
 */
public class ApiException extends RuntimeException {

    public ApiException(String code, String msg) {
        super(msg);
    }
}
