/*
 * Dialog-free subscriber that subclasses finish by implementing onSuccess and onFailed. onNext
 * screens any HttpResult for an accepted response code, and onError maps each kind of throwable to
 * a short message. A rejected code is wrapped in an ApiException and goes through the same onError
 * path as network failures, so subclasses receive all failures as one string.
 */
package com.caltavan.epos.core.http.rx;

import android.content.Context;

import com.caltavan.epos.core.http.bean.HttpResult;
import com.caltavan.epos.core.http.exception.ApiException;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {

    private static final int UNAUTHORIZED = 401;//访问此资源需要身份验证的有关信息
    private static final int FORBIDDEN = 403;//禁止访问
    private static final int NOT_FOUND = 404;//请求失败，请求所希望得到的资源未被在服务器上发现
    private static final int REQUEST_TIMEOUT = 408;//请求超时
    private static final int INTERNAL_SERVER_ERROR = 500;//服务器内部错误，无法完成请求
    private static final int BAD_GATEWAY = 502;//作为网关或者代理工作的服务器尝试执行请求时，从上游服务器接收到无效的响应
    private static final int SERVICE_UNAVAILABLE = 503;//由于超载或系统维护，服务器暂时的无法处理客户端的请求。延时的长度可包含在服务器的Retry-After头信息中
    private static final int GATEWAY_TIMEOUT = 504;//充当网关或代理的服务器，未及时从远端服务器获取请求

    /**
     * The context argument is accepted but not stored.
     */
    public RxSubscriber(Context context) {
    }

    @Override
    public void onCompleted() {
    }

    /**
     * 网络错误异常
     */
    @Override
    public void onError(Throwable e) {
        // Branches are tried in order, so an HTTP status error reports the generic network error
        // before any other check applies.
        if (e instanceof HttpException) {
            onFailed("网络错误");
        } else if (e instanceof SocketTimeoutException) {
            onFailed("网络链接超时");
        } else if (e instanceof ConnectException) {
            onFailed("网络中断，请检查您的网络状态");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onFailed("解析错误");
        } else if (e instanceof ApiException) {
            // Server-side rejections built in onNext arrive here and carry their own message text.
            onFailed(e.getMessage());
        } else {
            onFailed("未知错误");
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) t;
            // Same success set as the dialog subscriber: 000000, 000001 and 000002, and anything
            // else fails.
            if ((!(httpResult.getRespCode().equals("000000"))) && (!(httpResult.getRespCode().equals("000001"))) && (!(httpResult.getRespCode().equals("000002")))) {
                ApiException apiException = new ApiException(httpResult.getRespCode(), httpResult.getRespMessage());
                onError(apiException);
                return;
            }
        }
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(String message);
}
