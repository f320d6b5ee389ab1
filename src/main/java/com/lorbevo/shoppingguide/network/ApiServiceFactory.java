/*
 * Builds the Retrofit API service, which decodes JSON with Gson and returns RxJava 2 Observables;
 * every service it builds shares one OkHttp client.
 */
package com.lorbevo.shoppingguide.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {
    public static final String BASE_URL = "http://mapi.guide.example/";
    /**
     * Shared, so connections and threads are pooled across every service built here.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The API service at the given address, or at the system property api.base.url when set.
     */
    public static ApiService create(String baseUrl) {
        // A new Retrofit and service proxy are built on each call, and ApiRequest.api calls this
        // for each request.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", baseUrl))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
