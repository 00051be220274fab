package com.ixlefen;

import java.util.concurrent.Future;

/**
 * The pending result of a read or request, finished by its producer.
 */
public interface BufferFuture<T> extends Future<T> {
}
