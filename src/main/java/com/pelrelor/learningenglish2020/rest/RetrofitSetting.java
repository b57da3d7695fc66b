package com.pelrelor.learningenglish2020.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit with the Gson converter on BASE_URL and hands out the ApiInterface. BASE_URL
 * points at this machine (stubs/server.py); tests and the start may set it.
 */
public class RetrofitSetting {

    public static String BASE_URL = "http://127.0.0.1:8080/";

    private ApiInterface apiInterface;

    public RetrofitSetting() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);
    }

    public ApiInterface getApiInterface() {
        return apiInterface;
    }
}
