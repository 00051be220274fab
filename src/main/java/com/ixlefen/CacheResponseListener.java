/*
 * Callback contract for an HTTP response cache: it receives the response source, clears cached
 * data and updates an entry from a live connection.
 */
package com.ixlefen;

import com.integralblue.httpresponsecache.compat.java.net.ResponseSource;

import java.net.CacheResponse;
import java.net.HttpURLConnection;

public interface CacheResponseListener {
    void applySource(ResponseSource responseSource);

    void clearCache();

    void update(CacheResponse cacheResponse, HttpURLConnection httpUrlConnection);
}
