/*
 * Retrofit converter factory that holds a non-null Gson and is obtained only through the static
 * create methods, since the constructor is private.
 */
package com.caltavan.epos.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CommonGsonConverterFactory extends Converter.Factory {

    public static CommonGsonConverterFactory create() {
        return create(new Gson());
    }

    public static CommonGsonConverterFactory create(Gson gson) {
        return new CommonGsonConverterFactory(gson);
    }

    private final Gson gson;

    private CommonGsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson==null");
        this.gson = gson;
    }

    /**
     * Asks Gson for an adapter of the type and discards it, then returns the base Factory's
     * answer, null, so Retrofit hands the type to the next registered factory.
     */
    @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[]
            annotations, Retrofit retrofit) {

        gson.getAdapter(TypeToken.get(type));
        return super.responseBodyConverter(type, annotations, retrofit);
    }

}
