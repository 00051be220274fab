/*
 * Adds listener registration to Future and CancelToken. addListenerTyped returns the callback it
 * was given, keeping its own type.
 */
package com.ixlefen;

import java.util.concurrent.Future;

public interface ListenableFuture<T> extends CancelToken, Future<T> {
    ListenableFuture<T> addListener(CompletionCallback<T> completionCallback);

    <C extends CompletionCallback<T>> C addListenerTyped(C callback);
}
