package com.ixlefen;

/**
 * Receives the result of a data request. The book requests answer through onGetDataSuccess and
 * onGetDataFail, the search requests through onSuccess and onFailure, a connection through onReady;
 * each caller overrides the ones its request uses.
 */
public interface DataCallback<T> extends FrameOutput {

    default void onGetDataSuccess(T data) {
    }

    default void onGetDataFail(ApiError error) {
    }

    default void onSuccess(Object... values) {
    }

    default void onFailure(String message) {
    }

    default void onReady() {
    }

    default void onResult(T result) {
    }
}
