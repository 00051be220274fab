package com.ixlefen;

public interface DataSubscriber<T> {

    void onNewResult(TaskFuture<T> future);

    void onFailure(TaskFuture<T> future);

    void onCancellation(TaskFuture<T> future);
}
