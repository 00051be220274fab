package com.ixlefen;

import com.danikula.videocache.ProxyCacheException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Serves a url's bytes to the player's socket from its cache file, while a reader thread fills
 * the file from the network. Listeners hear how much of the file is there.
 */
public class HttpProxyCache {
    private static final int BUFFER_SIZE = 8 * 1024;

    public final SocketRequest source;
    public final SourceInfo cache;
    private final Object lock = new Object();
    private CacheListener listener;
    private Thread readThread;
    private volatile boolean stopped;
    private ProxyCacheException readError;
    private int percents = -1;

    public HttpProxyCache(SocketRequest source, SourceInfo cache) {
        this.source = source;
        this.cache = cache;
    }

    public void setCacheListener(CacheListener listener) {
        this.listener = listener;
    }

    /** Answers the request: response headers, then the bytes from the range's start on. */
    public void processRequest(ProxyRequest request, Socket socket) throws IOException, ProxyCacheException {
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        long length = cache.isCompleted() ? cache.available() : source.length();
        out.write(responseHeaders(request, length).getBytes(StandardCharsets.UTF_8));
        long offset = request.rangeOffset;
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = read(buffer, offset, buffer.length)) > 0) {
            out.write(buffer, 0, read);
            offset += read;
        }
        out.flush();
    }

    private String responseHeaders(ProxyRequest request, long length) throws ProxyCacheException {
        // A finished cache is served without asking the network for the type.
        String mime = cache.isCompleted() ? null : source.getMime();
        StringBuilder headers = new StringBuilder(request.partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            headers.append("Content-Length: ").append(request.partial ? length - request.rangeOffset : length).append("\r\n");
            if (request.partial) {
                headers.append("Content-Range: bytes ").append(request.rangeOffset).append('-').append(length - 1)
                        .append('/').append(length).append("\r\n");
            }
        }
        if (mime != null) {
            headers.append("Content-Type: ").append(mime).append("\r\n");
        }
        return headers.append("\r\n").toString();
    }

    /** Waits until the cache holds the bytes asked for (or the whole file), then reads them; -1 at the end. */
    private int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        synchronized (lock) {
            while (!stopped && !cache.isCompleted() && cache.available() < offset + length) {
                if (readError != null) {
                    ProxyCacheException error = readError;
                    readError = null;
                    throw new ProxyCacheException("Error reading source " + source.url, error);
                }
                startReading();
                try {
                    lock.wait(1000L);
                } catch (InterruptedException e) {
                    throw new ProxyCacheException("Waiting source data is interrupted!", e);
                }
            }
        }
        if (stopped) {
            return -1;
        }
        return cache.read(buffer, offset, length);
    }

    private void startReading() {
        if (readThread == null && !stopped && !cache.isCompleted()) {
            readThread = new Thread(this::readSource, "Source reader for " + source.url);
            readThread.start();
        }
    }

    private void readSource() {
        try {
            long offset = cache.available();
            source.open(offset);
            long total = source.length();
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = source.read(buffer)) != -1) {
                synchronized (lock) {
                    if (stopped) {
                        return;
                    }
                    cache.write(buffer, read);
                    lock.notifyAll();
                }
                offset += read;
                notifyAvailable(total > 0 ? (int) (offset * 100 / total) : 0);
            }
            synchronized (lock) {
                if (!stopped) {
                    cache.complete();
                }
            }
            notifyAvailable(100);
        } catch (ProxyCacheException e) {
            synchronized (lock) {
                readError = e;
            }
        } finally {
            try {
                source.close();
            } catch (ProxyCacheException ignored) {
                // the connection is gone either way
            }
            synchronized (lock) {
                readThread = null;
                lock.notifyAll();
            }
        }
    }

    private void notifyAvailable(int newPercents) {
        if (newPercents != percents) {
            percents = newPercents;
            CacheListener cacheListener = listener;
            if (cacheListener != null) {
                cacheListener.onCacheAvailable(cache.file, source.url, newPercents);
            }
        }
    }

    /** Stops the reader and closes the source and the cache file. */
    public void shutdown() {
        synchronized (lock) {
            stopped = true;
            lock.notifyAll();
            if (readThread != null) {
                readThread.interrupt();
            }
        }
        try {
            source.close();
            cache.close();
        } catch (ProxyCacheException e) {
            // nothing more to release
        }
    }
}
