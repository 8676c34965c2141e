package com.caltavan.epos.core.http.retrfit;

import com.caltavan.epos.api.ApiConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口实例
 */
public class RetrofitHelper {

    /**
     * 按当前的服务器地址创建接口实例
     *
     * @param clazz 接口类
     */
    public static <T> T createApi(Class<T> clazz) {
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
