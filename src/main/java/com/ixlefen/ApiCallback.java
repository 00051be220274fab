package com.ixlefen;

import retrofit2.Response;

/** Answer of an enqueued ApiCall: the response (successful or not), or the failure to get one. */
public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, Response<T> response);

    void onFailure(ApiCall<T> call, Throwable throwable);
}
