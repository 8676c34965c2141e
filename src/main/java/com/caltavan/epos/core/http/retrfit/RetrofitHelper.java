/*
 * Builds one shared Retrofit instance against ApiConstants.BASE_HOST, with Gson conversion and
 * RxJava call adapting, and creates API interface implementations from it.
 */
package com.caltavan.epos.core.http.retrfit;

import com.caltavan.epos.api.ApiConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口实例
 */
public class RetrofitHelper {

    // 所有接口共用一个 Retrofit（及其连接池）
    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl(ApiConstants.BASE_HOST)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    /**
     * @param clazz 接口类
     */
    public static <T> T createApi(Class<T> clazz) {
        // Each call returns a new proxy for the interface, and all proxies share the single
        // Retrofit configuration.
        return RETROFIT.create(clazz);
    }
}
