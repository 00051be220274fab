/*
 * Holds the outcome of a call as either a response or an error. The factories reject null and fill
 * exactly one field, while the public constructor accepts any pair.
 */
package com.ixlefen;

import retrofit2.Response;

public final class Result2<T> {
    /**
     * Creates a synthetic successful result.
     */
    public static <T> Result2<T> success(Response<T> response) {
        if (response == null) throw new NullPointerException("response == null");
        return new Result2<>(response, null);
    }

    /**
     * Creates a synthetic error result.
     */
    public static <T> Result2<T> error(Throwable error) {
        if (error == null) throw new NullPointerException("error == null");
        return new Result2<>(null, error);
    }

    public final Response<T> response;
    public final Throwable error;

    public Result2(Response<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }
}
