package com.ixlefen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Opens http urls through OkHttp, so they do not come back to the installed handler factory. */
public class HttpStreamHandler extends URLStreamHandler {
    static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    protected URLConnection openConnection(URL url) {
        return new Connection(url);
    }

    @Override
    protected int getDefaultPort() {
        return 80;
    }

    /** An HttpURLConnection that runs its request with OkHttp when first asked for the response. */
    static class Connection extends HttpURLConnection {
        private ByteArrayOutputStream requestBody;
        private Response response;

        Connection(URL url) {
            super(url);
        }

        @Override
        public void connect() throws IOException {
            if (response != null) {
                return;
            }
            Request.Builder request = new Request.Builder().url(url);
            for (Map.Entry<String, List<String>> header : getRequestProperties().entrySet()) {
                for (String value : header.getValue()) {
                    request.addHeader(header.getKey(), value);
                }
            }
            RequestBody body = null;
            if (requestBody != null || "POST".equals(method) || "PUT".equals(method)) {
                String type = getRequestProperty("Content-Type");
                body = RequestBody.create(type == null ? null : MediaType.parse(type),
                        requestBody == null ? new byte[0] : requestBody.toByteArray());
            }
            connected = true;
            OkHttpClient client = CLIENT.newBuilder()
                    .followRedirects(getInstanceFollowRedirects())
                    .connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(getReadTimeout(), TimeUnit.MILLISECONDS)
                    .build();
            response = client.newCall(request.method(method, body).build()).execute();
            responseCode = response.code();
            responseMessage = response.message();
        }

        /** The request body; a GET becomes a POST, as with the platform's connection. */
        @Override
        public OutputStream getOutputStream() throws IOException {
            if (response != null) {
                throw new IOException("The request was already sent");
            }
            if ("GET".equals(method)) {
                method = "POST";
            }
            if (requestBody == null) {
                requestBody = new ByteArrayOutputStream();
            }
            return requestBody;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            connect();
            if (responseCode >= HTTP_BAD_REQUEST) {
                throw new IOException("HTTP " + responseCode + " for " + url);
            }
            return response.body().byteStream();
        }

        @Override
        public InputStream getErrorStream() {
            return response != null && responseCode >= HTTP_BAD_REQUEST ? response.body().byteStream() : null;
        }

        @Override
        public String getHeaderField(String name) {
            try {
                connect();
                return response.header(name);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            try {
                connect();
                return response.headers().toMultimap();
            } catch (IOException e) {
                return Collections.emptyMap();
            }
        }

        @Override
        public void disconnect() {
            if (response != null) {
                response.close();
            }
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
