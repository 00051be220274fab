// Stand-in for http-request HttpRequest (the served jar's members are named differently from the ones called here): one HTTP request over HttpURLConnection.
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
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    private final URL url;
    private final String requestMethod;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final ByteArrayOutputStream form = new ByteArrayOutputStream();
    private int connectTimeout;
    private int readTimeout;
    private HttpURLConnection connection;

    public HttpRequest(CharSequence url, String method) {
        try {
            this.url = new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new HttpRequestException(e);
        }
        this.requestMethod = method;
    }

    /** A GET request. */
    public static HttpRequest C(CharSequence url) {
        return new HttpRequest(url, "GET");
    }

    /** A GET request with the params appended to the url's query, encoded when encode is set. */
    public static HttpRequest D(CharSequence url, Map<?, ?> params, boolean encode) {
        StringBuilder full = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            full.append(full.indexOf("?") < 0 ? '?' : '&');
            boolean first = true;
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (!first) {
                    full.append('&');
                }
                first = false;
                String value = entry.getValue() == null ? "" : entry.getValue().toString();
                full.append(entry.getKey()).append('=').append(encode ? encode(value) : value);
            }
        }
        return new HttpRequest(full, "GET");
    }

    /** A POST request. */
    public static HttpRequest S(CharSequence url) {
        return new HttpRequest(url, "POST");
    }

    /** A PUT request. */
    public static HttpRequest T(CharSequence url) {
        return new HttpRequest(url, "PUT");
    }

    public static HttpRequest delete(CharSequence url) {
        return new HttpRequest(url, "DELETE");
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** The request's url. */
    public URL I() {
        return url;
    }

    /** The request's method. */
    public String O() {
        return requestMethod;
    }

    /** Sets a header. */
    public HttpRequest K(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Sets the User-Agent header. */
    public HttpRequest b0(String userAgent) {
        return K("User-Agent", userAgent);
    }

    /** Asks for a gzip body; HttpURLConnection unpacks it. */
    public HttpRequest Y() {
        return K("Accept-Encoding", "gzip");
    }

    /** Asks for JSON. */
    public HttpRequest Z() {
        return K("Accept", "application/json");
    }

    /** Sets the connect timeout in milliseconds. */
    public HttpRequest q(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    /** Sets the read timeout in milliseconds. */
    public HttpRequest U(int timeout) {
        readTimeout = timeout;
        return this;
    }

    /** Adds the entries as url-encoded form fields of the body. */
    public HttpRequest A(Map<?, ?> values) {
        if (values == null) {
            return this;
        }
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue().toString();
            String field = (form.size() > 0 ? "&" : "") + encode(String.valueOf(entry.getKey())) + "=" + encode(value);
            byte[] bytes = field.getBytes(StandardCharsets.UTF_8);
            form.write(bytes, 0, bytes.length);
        }
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        return this;
    }

    private HttpURLConnection connection() {
        if (connection != null) {
            return connection;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod(requestMethod);
            c.setConnectTimeout(connectTimeout);
            c.setReadTimeout(readTimeout);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                c.setRequestProperty(header.getKey(), header.getValue());
            }
            if (form.size() > 0) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    form.writeTo(out);
                }
            }
            connection = c;
            return c;
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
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

    /** The Content-Length of the response. */
    public int s() {
        return connection().getContentLength();
    }

    private InputStream stream() throws IOException {
        HttpURLConnection c = connection();
        return c.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? c.getInputStream() : c.getErrorStream();
    }

    /** The response body as a reader. */
    public Reader j() {
        try {
            InputStream in = stream();
            if (in == null) {
                in = new java.io.ByteArrayInputStream(new byte[0]);
            }
            return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /** The response body as a string. */
    public String g() {
        StringBuilder body = new StringBuilder();
        char[] buffer = new char[8192];
        try (Reader reader = j()) {
            int read;
            while ((read = reader.read(buffer)) != -1) {
                body.append(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
        return body.toString();
    }

    public static class HttpRequestException extends RuntimeException {
        public HttpRequestException(IOException cause) {
            super(cause);
        }

        @Override
        public IOException getCause() {
            return (IOException) super.getCause();
        }
    }
}
