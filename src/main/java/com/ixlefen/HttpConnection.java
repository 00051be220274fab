/*
 * Abstracts an HTTP connection behind interfaces: a factory opens one per URL, the connection
 * takes request headers and answers whether a method is supported, and its response exposes status
 * code, content encoding, headers and body stream.
 */
package com.ixlefen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {

    void disconnect();

    HttpResponse getResponse() throws IOException;

    Map<String, List<String>> getRequestProperties();

    boolean isMethodSupported(@NonNull String method) throws ProtocolException;

    void setRequestProperty(String headerName, String value);

    interface HttpConnectionFactory {
        HttpConnection open(String url) throws IOException;
    }

    interface HttpResponse {
        int getResponseCode() throws IOException;

        String getContentEncoding();

        InputStream getInputStream() throws IOException;

        @Nullable
        String getHeaderField(String name);

        @Nullable
        Map<String, List<String>> getHeaderFields();
    }
}
