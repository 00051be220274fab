/*
 * Immutable-style holder for one HTTP request: url, headers, tag, method and an optional file. It
 * can only be created through Builder, whose build step copies the builder's fields.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;

import java.io.File;
import java.util.Map;

public class RequestParams {
    /**
     * Never null once built, because build rejects a missing url.
     */
    public String url;
    public Map<String, String> headers;
    public Object tag;
    public HttpRequestMethod method;
    public File file;

    public String getUrl() {
        return this.url;
    }

    public File getFile() {
        return this.file;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public Object getTag() {
        return this.tag;
    }

    public HttpRequestMethod getMethod() {
        return method;
    }

    public RequestParams(Builder builder) {
        // Most fields are copied through the Builder's static readers, while file is read
        // directly. The headers map is shared with the builder, not copied.
        this.url = Builder.readUrl(builder);
        this.headers = Builder.readHeaders(builder);
        this.tag = Builder.readTag(builder);
        this.method = Builder.readMethod(builder);
        this.file = builder.file;
    }

    /**
     * Setters return the builder for chaining. Only the url is required; headers, tag, method and
     * file may stay null.
     */
    public static class Builder {
        public String url;
        public File file;
        public Map<String, String> headers;
        public Object tag;
        public HttpRequestMethod method;

        public Builder() {
        }

        public static String readUrl(Builder builder) {
            return builder.url;
        }

        public static Map readHeaders(Builder builder) {
            return builder.headers;
        }

        public static Object readTag(Builder builder) {
            return builder.tag;
        }

        public static HttpRequestMethod readMethod(Builder builder) {
            return builder.method;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Throws IllegalStateException when no url was set, so a RequestParams never carries a
         * null url.
         */
        public RequestParams build() {
            if (this.url == null) {
                throw new IllegalStateException("url == null");
            } else {
                return new RequestParams(this);
            }
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setMethod(HttpRequestMethod method) {
            this.method = method;
            return this;
        }
    }
}
