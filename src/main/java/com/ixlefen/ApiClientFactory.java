/*
 * Hands out Retrofit instances cached per base URL, kept in two maps: one for plain clients and
 * one whose callbacks run on the common pool executor. Every instance shares the HTTP client from
 * ApiConfig, the RxJava2 call adapter and the converter factory held in the static fields.
 * getRetrofit is the entry point; newBuilder only supplies a fresh builder.
 */
package com.ixlefen;

import com.android.zhuishushenqi.httpcore.converter.ZSGsonConverterFactory;

import java.util.HashMap;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClientFactory {


    /**
     * Despite its name this is the RxJava2 call adapter factory, not a Gson converter.
     */
    public final static RxJava2CallAdapterFactory gson = RxJava2CallAdapterFactory.create();
    public final static ZSGsonConverterFactory converterFactory = ZSGsonConverterFactory.createDefault();

    public static HashMap<String, Retrofit> basicRetrofits = new HashMap<String, Retrofit>();
    public static HashMap<String, Retrofit> clientRetrofits = new HashMap<String, Retrofit>();

    /**
     * Synchronized so the lookup and the put happen as one step; the same URL requested with basic
     * true and with basic false yields two separate instances, and cached entries are never
     * removed.
     */
    public static synchronized Retrofit getRetrofit(String baseUrl, boolean basic) {
        if (basic) {
            if (basicRetrofits.containsKey(baseUrl)) {
                return basicRetrofits.get(baseUrl);
            }
            Retrofit retrofit = newBuilder()
                    .baseUrl(baseUrl)
                    .client(ApiConfig.getHttpClient())
                    .addCallAdapterFactory(gson)
                    .addConverterFactory(converterFactory)
                    .build();
            basicRetrofits.put(baseUrl, retrofit);
            Logger4.logDebug("RetrofitProvider", "createRetrofit:" + baseUrl);
            return retrofit;
        }
        if (clientRetrofits.containsKey(baseUrl)) {
            return clientRetrofits.get(baseUrl);
        }
        Retrofit retrofit = newBuilder()
                .baseUrl(baseUrl)
                .client(ApiConfig.getHttpClient())
                .addCallAdapterFactory(gson)
                .addConverterFactory(converterFactory)
                .callbackExecutor(AppExecutors.getCommonPool())
                .build();
        clientRetrofits.put(baseUrl, retrofit);
        Logger4.logDebug("RetrofitProvider", "createRetrofit:" + baseUrl);
        return retrofit;
    }

    public static Retrofit.Builder newBuilder(){
        return new Retrofit.Builder();
    }
}
