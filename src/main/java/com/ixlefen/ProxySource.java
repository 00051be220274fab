package com.ixlefen;

import com.alimm.tanx.core.view.player.cache.videocache.ProxyCacheException;

/**
 * A readable, seekable byte source. Every operation reports failure as ProxyCacheException.
 */
public interface ProxySource {
    int read(byte[] buf) throws ProxyCacheException;

    void close() throws ProxyCacheException;

    long length() throws ProxyCacheException;

    void seek(long position) throws ProxyCacheException;
}
