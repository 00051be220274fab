// Stand-in for kevinsawicki http-request, called by the project under short method names: one HTTP exchange over HttpURLConnection.
package com.github.kevinsawicki.http;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    /** An IOException of the exchange, unchecked. */
    public static class HttpRequestException extends RuntimeException {
        public HttpRequestException(IOException cause) {
            super(cause);
        }

        @Override
        public IOException getCause() {
            return (IOException) super.getCause();
        }
    }

    public final URL url;
    public final String method;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public int connectTimeout;
    public int readTimeout;
    public byte[] body;
    public HttpURLConnection connection;

    public HttpRequest(CharSequence url, String method) {
        try {
            this.url = new URL(url.toString());
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
        this.method = method;
    }

    /** GET. */
    public static HttpRequest C(CharSequence url) {
        return new HttpRequest(url, "GET");
    }

    /** GET with the map's entries added to the query, URL-encoded. */
    public static HttpRequest D(CharSequence url, Map<?, ?> params, boolean encode) {
        StringBuilder full = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            full.append(url.toString().indexOf('?') < 0 ? '?' : '&').append(encode(params));
        }
        return new HttpRequest(full, "GET");
    }

    /** POST. */
    public static HttpRequest S(CharSequence url) {
        return new HttpRequest(url, "POST");
    }

    /** PUT. */
    public static HttpRequest T(CharSequence url) {
        return new HttpRequest(url, "PUT");
    }

    public static HttpRequest delete(CharSequence url) {
        return new HttpRequest(url, "DELETE");
    }

    public static String encode(Map<?, ?> values) {
        StringBuilder out = new StringBuilder();
        try {
            for (Map.Entry<?, ?> entry : values.entrySet()) {
                if (out.length() > 0) {
                    out.append('&');
                }
                out.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    /** Sends the map as a form body. */
    public HttpRequest A(Map<?, ?> values) {
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        body = encode(values).getBytes(StandardCharsets.UTF_8);
        return this;
    }

    /** Sets a request header. */
    public HttpRequest K(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Sets the User-Agent header. */
    public HttpRequest b0(String userAgent) {
        return K("User-Agent", userAgent);
    }

    /** Connect timeout in milliseconds. */
    public HttpRequest q(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    /** Read timeout in milliseconds. */
    public HttpRequest U(int timeout) {
        readTimeout = timeout;
        return this;
    }

    /** Certificate relaxation of the library: the platform's checks are kept here. */
    public HttpRequest Y() {
        return this;
    }

    /** Host name relaxation of the library: the platform's checks are kept here. */
    public HttpRequest Z() {
        return this;
    }

    public URL I() {
        return url;
    }

    public String O() {
        return method;
    }

    /** Sends the request (once) and returns its connection. */
    public HttpURLConnection connection() {
        if (connection == null) {
            try {
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod(method);
                c.setConnectTimeout(connectTimeout);
                c.setReadTimeout(readTimeout);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        c.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (body != null) {
                    c.setDoOutput(true);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body);
                    }
                }
                c.getResponseCode();
                connection = c;
            } catch (IOException e) {
                throw new HttpRequestException(e);
            }
        }
        return connection;
    }

    /** The response code. */
    public int p() {
        try {
            return connection().getResponseCode();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /** Whether the response code is 200. */
    public boolean P() {
        return p() == HttpURLConnection.HTTP_OK;
    }

    /** The Content-Length of the response, -1 when not given. */
    public int s() {
        return connection().getContentLength();
    }

    public InputStream stream() {
        try {
            return p() < 400 ? connection().getInputStream() : connection().getErrorStream();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /** The response body as a UTF-8 reader (the error body for codes of 400 and above). */
    public Reader j() {
        InputStream in = stream();
        return new BufferedReader(new InputStreamReader(in == null ? new java.io.ByteArrayInputStream(new byte[0]) : in, StandardCharsets.UTF_8));
    }

    /** The response body as a UTF-8 string. */
    public String g() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = stream()) {
            if (in != null) {
                in.transferTo(out);
            }
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
