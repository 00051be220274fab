/*
 * Carries request settings (url, retry count, timeouts and headers) built with the nested Builder.
 * Setters return the builder for chaining, and build copies its fields into a new RequestConfig
 * through the static Of accessors.
 */
package com.ixlefen;

import java.util.HashMap;
import java.util.Map;

/**
 * Object层请求配置
 *     RequestConfig config = new RequestConfig.Builder(url)
 *                 .setConnectTimeout(5000)
 *                 .setReadTimeout(5000)
 *                 .addHeader("key1", "value1")
 *                 .addHeader("key2", "value2")
 *                 .addHeader("key3", "value3")
 *                 .build();
 */
public class RequestConfig {
    /**
     * 请求链接
     */
    public String url;

    /**
     * 失败重试次数
     */
    public int retryCount;

    /**
     * 链接超时时间
     */
    public int connectTimeout;

    /**
     * 读数据超时时间
     */
    public int readTimeout;

    /**
     * 请求头
     */
    public Map<String, String> headers;

    public RequestConfig(Builder builder) {
        this.url = Builder.urlOf(builder);
        this.retryCount = Builder.retryCountOf(builder);
        this.connectTimeout = Builder.connectTimeoutOf(builder);
        this.readTimeout = Builder.readTimeoutOf(builder);
        // Takes the builder's own map, not a copy; it stays null when addHeader was never called.
        this.headers = Builder.headersOf(builder);
    }

    public String getUrl() {
        return url;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public static class Builder {
        public String url;

        /**
         * Defaults to 3; connectTimeout and readTimeout stay 0 unless set.
         */
        public int retryCount = 3;

        public int connectTimeout;

        public int readTimeout;

        public Map<String, String> headers;

        public Builder(String url) {
            this.url = url;
        }

        public static String urlOf(Builder builder) {
            return builder.url;
        }

        public static int retryCountOf(Builder builder) {
            return builder.retryCount;
        }

        public static int connectTimeoutOf(Builder builder) {
            return builder.connectTimeout;
        }

        public static int readTimeoutOf(Builder builder) {
            return builder.readTimeout;
        }

        public static Map headersOf(Builder builder) {
            return builder.headers;
        }

        /**
         * 失败重试次数(默认3次)
         */
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder addHeader(String key, String value) {
            if (headers == null) {
                // Created on the first addHeader only; a repeated key replaces the earlier value.
                headers = new HashMap<>(16);
            }
            headers.put(key, value);
            return this;
        }

        public RequestConfig build() {
            // Each call makes a new config, but all of them share the builder's headers map, so
            // headers added after build also show up in configs already built.
            return new RequestConfig(this);
        }

    }

}
