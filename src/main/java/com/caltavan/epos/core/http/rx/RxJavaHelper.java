/*
 * Supplies a reusable transformer, applied with compose, that subscribes to upstream work on the
 * io scheduler and delivers the results on the Android main thread.
 */
package com.caltavan.epos.core.http.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换
 */
public class RxJavaHelper {

    /**
     * 在io线程请求，在主线程返回结果
     */
    public static <T> Observable.Transformer<T, T> observeOnMainThread() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the subscription and the source work to io, while observeOn
                // affects only the emissions downstream of it.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
