/*
 * Declares a byte store that is appended to, sized, read at an offset, closed and marked complete,
 * failing with ProxyCacheException.
 */
package com.ixlefen;

import com.danikula.videocache.ProxyCacheException;

public interface CacheSource {
    void write(byte[] data, int length) throws ProxyCacheException;
    long available() throws ProxyCacheException;
    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;
    void close() throws ProxyCacheException;
    void complete() throws ProxyCacheException;
    boolean isCompleted();
}
