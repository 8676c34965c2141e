/*
 * Builds Retrofit clients on the configured base URL and returns ApiService proxies, making a new
 * Retrofit on every call.
 */
package com.caltavan.epos.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient {

    private static Retrofit getRetroClient() {

        // Retrofit rejects a base URL not ending in '/', so an epos.host value without it makes
        // build throw.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    // 不带Gson转换器，返回原始响应
    private static Retrofit getRetroClient2() {

        return new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_HOST)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static ApiService getApiService() {
        return getRetroClient().create(ApiService.class);
    }

    /**
     * Without a converter only ResponseBody results decode, so suit it to methods like qcPay and
     * getShareInfo2.
     */
    public static ApiService getApiService2() {
        return getRetroClient2().create(ApiService.class);
    }
}
