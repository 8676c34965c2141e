/*
 * Retrofit response-body converter to T whose convert returns null without reading the body.
 */
package com.caltavan.epos.api;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CommonGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    @Override
    public T convert(ResponseBody value) throws IOException {
        return null;
    }
}
