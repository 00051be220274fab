package com.ixlefen;

import com.danikula.videocache.ProxyCacheException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Reads a url over HTTP from a given offset, with its length and mime type. */
public class SocketRequest implements ProxySource2 {
    public final String url;
    public final Serializer serializer;
    public final StreamWriter2 writer;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private long length = -1L;
    private String mime;

    public SocketRequest(String url, Serializer serializer, StreamWriter2 writer) {
        this.url = url;
        this.serializer = serializer;
        this.writer = writer;
    }

    @Override
    public synchronized void open(long offset) throws ProxyCacheException {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            long contentLength = connection.getContentLengthLong();
            if (contentLength >= 0) {
                length = code == HttpURLConnection.HTTP_PARTIAL ? offset + contentLength : contentLength;
            }
            mime = connection.getContentType();
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening connection for " + url + " with offset " + offset, e);
        }
    }

    @Override
    public synchronized void close() throws ProxyCacheException {
        if (connection != null) {
            connection.disconnect();
            connection = null;
            inputStream = null;
        }
    }

    /** The whole length of the resource; asks the server when not known yet. -1 when it does not say. */
    @Override
    public synchronized long length() throws ProxyCacheException {
        if (length < 0 && connection == null) {
            open(0);
            close();
        }
        return length;
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        if (inputStream == null) {
            throw new ProxyCacheException("Error reading data from " + url + ": connection is absent!");
        }
        try {
            return inputStream.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading data from " + url, e);
        }
    }

    public synchronized String getMime() throws ProxyCacheException {
        if (mime == null && connection == null) {
            open(0);
            close();
        }
        return mime;
    }
}
