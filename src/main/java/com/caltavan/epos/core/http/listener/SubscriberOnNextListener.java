package com.caltavan.epos.core.http.listener;

/**
 * 一般网络请求回调
 *
 * @param <T>
 */
public interface SubscriberOnNextListener<T> {
    /**
     * Called with the result only when a response code counts as success; the other outcome goes
     * to onFailed.
     */
    void onSuccess(T t);//返回请求结果

    void onFailed(String message);//返回错误结果
}
