/*
 * Serves proxied requests for one url through a single lazily created HttpProxyCache that
 * concurrent requests share and count in clientCount. processRequest creates the cache if needed
 * and counts itself in under the object lock, then streams the request and always calls release.
 * release shuts the cache down and clears it once the count reaches zero, so the next request
 * builds a fresh one. Cache progress reported on any thread goes through UiCacheListener to the
 * main thread and out to the shared listeners list.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.danikula.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyCacheClient {

    public final ProxyCacheConfig config;
    public final AtomicInteger clientCount = new AtomicInteger(0);
    public final String url;
    /**
     * Copy-on-write list shared with uiListener; dispatch iterates a snapshot, so adding or
     * removing listeners during delivery does not throw ConcurrentModificationException.
     */
    public final List<CacheListener> listeners = new CopyOnWriteArrayList<>();
    public final CacheListener uiListener;
    public volatile HttpProxyCache proxyCache;

    public ProxyCacheClient(String url, ProxyCacheConfig config) {
        this.url = Preconditions3.checkNotNull(url);
        this.config = Preconditions3.checkNotNull(config);
        this.uiListener = new UiCacheListener(url, listeners);
    }

    /**
     * 释放资源
     */
    public final synchronized void release() {
        int clients = clientCount.decrementAndGet();
        if (clients <= 0) {
            proxyCache.shutdown();
            proxyCache = null;
        }
    }


    public int getClientCount() {
        return clientCount.get();
    }

    /**
     * 创建新的代理缓存实例
     */
    public final HttpProxyCache newProxyCache() throws ProxyCacheException {
        // 生成网络连接请求
        SocketRequest request = new SocketRequest(url, config.serializer, config.writer);
        // 创建该 url 对应的缓存文件
        SourceInfo source = new SourceInfo(config.getFileFor(url), config.evictionPolicy);
        // 生成HttpProxyCache实例，连接读写
        HttpProxyCache cache = new HttpProxyCache(request, source);
        // 注册把缓存进度转发到主线程的监听器
        cache.setCacheListener(uiListener);
        return cache;
    }

    /**
     * 处理一个客户端请求，处理期间计入客户端数。
     */
    public void processRequest(ProxyRequest request, Socket socket) throws ProxyCacheException, IOException {
        // Creating and counting in one locked block keeps a concurrent release, which is also
        // synchronized, from shutting the cache down between the two steps.
        synchronized (this) {
            ensureProxyCache();
            clientCount.incrementAndGet();
        }
        try {
            proxyCache.processRequest(request, socket);
        } finally {
            // Runs even when processing throws, so a failed request still gives up its count; e.g.
            // with two requests in flight the count is 2, the first to finish leaves 1, and the
            // second drops it to 0 and shuts the cache down.
            release();
        }
    }

    /**
     * 懒加载处理客户端的proxy缓存实例
     */
    public final synchronized void ensureProxyCache() throws ProxyCacheException {
        proxyCache = proxyCache == null ? newProxyCache() : proxyCache;
    }

    public static final class UiCacheListener extends Handler implements CacheListener {

        public final String url;
        public final List<CacheListener> listeners;

        public UiCacheListener(String url, List<CacheListener> listeners) {
            // Bound to the main looper, so handleMessage runs on the main thread no matter which
            // thread calls onCacheAvailable.
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        // 把缓存进度作为消息发往主线程
        @Override
        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
            // The url argument is not carried; handleMessage reports the url given to the
            // constructor.
            Message message = obtainMessage();
            message.arg1 = percentsAvailable;
            message.obj = cacheFile;
            sendMessage(message);
        }

        // 在主线程把缓存进度分发给所有监听器
        @Override
        public void handleMessage(Message msg) {
            for (CacheListener cacheAvailableListener : listeners) {
                cacheAvailableListener.onCacheAvailable((File) msg.obj, url, msg.arg1);
            }
        }
    }
}
