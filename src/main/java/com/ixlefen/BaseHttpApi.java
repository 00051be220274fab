package com.ixlefen;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the API helpers: mApi is the API interface T (the type argument of the subclass) made
 * by the shared client for getRequestHost(), and transformFull runs a request on the io threads
 * and delivers its answer on the main thread.
 */
public abstract class BaseHttpApi<T> {
    public T mApi;

    @SuppressWarnings("unchecked")
    public BaseHttpApi() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseHttpApi.class) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        Class<T> apiType = (Class<T>) Retrofit.rawType(((ParameterizedType) type).getActualTypeArguments()[0]);
        mApi = ApiClientFactory.getRetrofit(getRequestHost(), true).create(apiType);
    }

    public abstract String getRequestHost();

    public T getApi() {
        return mApi;
    }

    public <R> Flowable<R> transformFull(Flowable<R> flowable) {
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The signed-in user's token. */
    public String getToken() {
        return AccountManager.getToken();
    }

    public String getCurrentToken() {
        return AccountManager.getToken();
    }
}
