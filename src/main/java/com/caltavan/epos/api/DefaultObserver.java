/*
 * Base RxJava observer for API calls. It turns any error reaching onError into one ExceptionReason
 * and passes it to onException. Subclasses supply onSuccess and may override onFail, onNext and
 * onException, whose versions here do nothing. Nothing in this class calls onSuccess or onFail.
 */
package com.caltavan.epos.api;

import android.app.Activity;

import com.caltavan.mylibrary.common.bean.BasicResponse;
import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;

public abstract class DefaultObserver<T extends BasicResponse> implements Observer<T> {

    public abstract void onSuccess(T t);

    public enum ExceptionReason {
        PARSE_ERROR,
        BAD_NETWORK,// 服务器返回错误
        CONNECT_ERROR,// 连接错误
        CONNECT_TIMEOUT,// 连接超时
        UNKNOWN_ERROR,
    }

    public DefaultObserver() {
    }

    /**
     * Both arguments are ignored; this behaves like the no-argument constructor.
     */
    public DefaultObserver(Activity context,boolean showProgress) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Checked in order, first match wins; socket timeouts subclass InterruptedIOException, so
        // they report CONNECT_TIMEOUT.
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            // Reached for any other throwable, and for a null argument, since instanceof is false
            // for null.
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onNext(final T t) {
    }

    public void onFail(T t) {

    }

    public void onException(ExceptionReason reason) {
        // Every case breaks without acting, so reasons are dropped unless a subclass overrides
        // this.
        switch (reason) {
            case CONNECT_ERROR:
                break;

            case CONNECT_TIMEOUT:
                break;

            case BAD_NETWORK:
                break;

            case PARSE_ERROR:
                break;

            case UNKNOWN_ERROR:
                break;

            default:
        }
    }
}
