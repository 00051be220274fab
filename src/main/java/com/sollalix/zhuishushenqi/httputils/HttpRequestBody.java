package com.sollalix.zhuishushenqi.httputils;

import com.ixlefen.RequestCallback;

import java.io.File;
import java.util.Map;

/**
 * One request for HttpClient: method, URL, request data (params), headers, the model class to
 * parse the answer into, the callback and the thread it is called on.
 */
public class HttpRequestBody {
    public enum HttpUiThread {
        MAINTHREAD,
        ISBACKGROUND
    }

    public final HttpRequestMethod method;
    public final String url;
    public final Object params;
    public final Map<String, String> headers;
    public final Class<?> responseClass;
    public final RequestCallback callback;
    public final HttpUiThread uiThread;
    public final File file;

    public HttpRequestBody(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.params = builder.params;
        this.headers = builder.headers;
        this.responseClass = builder.responseClass;
        this.callback = builder.callback;
        this.uiThread = builder.uiThread;
        this.file = builder.file;
    }

    public HttpRequestMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Object getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public RequestCallback getCallback() {
        return callback;
    }

    public HttpUiThread getUiThread() {
        return uiThread;
    }

    public File getFile() {
        return file;
    }

    /** Each setting has the names its callers use: url and setUrl, responseClass, responseType and modelClass, ... */
    public static class Builder {
        public HttpRequestMethod method = HttpRequestMethod.GET;
        public String url;
        public Object params;
        public Map<String, String> headers;
        public Class<?> responseClass;
        public RequestCallback callback;
        public HttpUiThread uiThread = HttpUiThread.MAINTHREAD;
        public File file;

        public Builder method(HttpRequestMethod method) {
            this.method = method;
            return this;
        }

        public Builder setMethod(HttpRequestMethod method) {
            return method(method);
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder params(Object params) {
            this.params = params;
            return this;
        }

        public Builder setParams(Object params) {
            return params(params);
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            return headers(headers);
        }

        public Builder responseClass(Class<?> responseClass) {
            this.responseClass = responseClass;
            return this;
        }

        public Builder setResponseClass(Class<?> responseClass) {
            return responseClass(responseClass);
        }

        public Builder responseType(Class<?> responseClass) {
            return responseClass(responseClass);
        }

        public Builder modelClass(Class<?> responseClass) {
            return responseClass(responseClass);
        }

        public Builder callback(RequestCallback<?> callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCallback(RequestCallback<?> callback) {
            return callback(callback);
        }

        public Builder uiThread(HttpUiThread uiThread) {
            this.uiThread = uiThread;
            return this;
        }

        public Builder setUiThread(HttpUiThread uiThread) {
            return uiThread(uiThread);
        }

        public Builder thread(HttpUiThread uiThread) {
            return uiThread(uiThread);
        }

        public HttpRequestBody build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRequestBody(this);
        }
    }
}
