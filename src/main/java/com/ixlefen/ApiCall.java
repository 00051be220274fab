/*
 * Describes a cloneable handle for one HTTP request, run either synchronously through execute or
 * asynchronously through enqueue with a callback.
 */
package com.ixlefen;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Response;

/**
 * 封装请求数据
 * */
public interface ApiCall<T> extends Cloneable {
    ApiCall<T> clone();

    Response<T> execute() throws IOException;

    void enqueue(ApiCallback<T> callBack);

    boolean isCanceled();

    void cancel();

    Request request();
}
