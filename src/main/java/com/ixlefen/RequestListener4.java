/*
 * Callbacks for a request that loads a resource of type R from a model of type T, reporting either
 * failure or readiness.
 */
package com.ixlefen;

public interface RequestListener4<T, R> {

    boolean onException(Exception exception, T t, RequestTarget<R> requestTarget, boolean option);

    boolean onResourceReady(R r, T t, RequestTarget<R> requestTarget, boolean option, boolean secondOption);
}
