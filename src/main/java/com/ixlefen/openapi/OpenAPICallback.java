/*
 * Generic callback that gets either a result of type T or the exception that replaced it.
 */
package com.ixlefen.openapi;

/**
 * 结果回调
 */
public interface OpenAPICallback<T> {

    /**
     * 请求成功
     */
    void onResponse(T response);

    void onFail(Exception e);
}
