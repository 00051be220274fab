package com.ixlefen;

public final class Result2<T> {
    /**
     * Creates a synthetic successful result.
     */
    public static <T> Result2<T> success(Response2<T> response) {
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

    public final Response2<T> response;
    public final Throwable error;

    public Result2(Response2<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }
}
