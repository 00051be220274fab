/*
 * Byte source opened at an offset, read into buffers, sized by length, then closed; every
 * operation may throw ProxyCacheException.
 */
package com.ixlefen;

import com.danikula.videocache.ProxyCacheException;

public interface ProxySource2 {
    void open(long offset) throws ProxyCacheException;

    void close() throws ProxyCacheException;

    long length() throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException;
}
