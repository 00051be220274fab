/*
 * Sends one HTTP or HTTPS request to a fixed URL and hands the connection, or an error, to a
 * BaseTextDecoder callback. send reads a timeout preference, derives connect and read timeouts,
 * and picks sendHttp or sendHttps by the URL prefix. Both paths apply the stored headers and set
 * the method. For non-GET calls they write either a compressed JSON body encrypted under a fresh
 * per-request key or a URL-encoded form. The headers map is shared state that callers fill before
 * send, and each call opens and disconnects its own connection.
 */
package com.ixlefen;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class HttpRequestSender {
    /**
     * Only whether it starts with the lowercase prefix https matters to send; the full string is
     * opened again on every call.
     */
    public String url = null;
    /**
     * Starts empty; entries added before send are copied onto every request, but a Content-Type or
     * Content-Length set later in the POST branches replaces one of the same name.
     */
    public Map<String, String> headers = null;
    /**
     * Used only to read the initTimeOut and ssl preferences.
     */
    public Context context;

    public HttpRequestSender(String url, Context context) {
        this.url = url;
        this.context = context;
        headers = new HashMap<String, String>();
    }

    /**
     * Gives the connection a socket factory from a TLS context built on the platform's default
     * trust managers (init with a null KeyStore) and sets the default hostname verifier. Any
     * exception is swallowed, leaving whatever settings were applied before it.
     */
    public static void trustAllCerts(HttpsURLConnection httpsUrlConnection) {
        try {
            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] xtm = tmf.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, xtm, new SecureRandom());
            javax.net.ssl.SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            httpsUrlConnection.setSSLSocketFactory(socketFactory);
            httpsUrlConnection.setHostnameVerifier(hv);
        } catch (Exception e) {
        }

    }

    /**
     * The timeout comes from the initTimeOut preference in seconds, defaulting to 4. Encrypted
     * calls ignore it and use 5000 ms connect and 25000 ms read.
     */
    public void send(com.chuanglan.shanyan_sdk.b.f method, Map<String, String> params, BaseTextDecoder callback, Boolean is_encrypt, String public_key) {
        Integer token = Integer.valueOf(4);
        Integer init_time_out = (Integer) OperatorLoginPrefs.get(this.context, "initTimeOut", token);
        if (init_time_out != null) {
            token = init_time_out;
        }

        int read_timeout;
        int connect_timeout;
        if (is_encrypt) {
            connect_timeout = 5000;
            read_timeout = 25000;
        } else {
            // Other calls split it evenly with integer math: 4 gives 2000 ms each, 3 gives 1500,
            // and 0 gives 0, which HttpURLConnection treats as no limit.
            connect_timeout = (token.intValue() * 1000) / 2;
            read_timeout = (token.intValue() * 1000) / 2;
        }

        // The check is case-sensitive, so a URL starting with HTTPS goes down the plain path.
        if (this.url.startsWith("https")) {
            this.sendHttps(method, params, callback, is_encrypt, public_key, connect_timeout, read_timeout);
        } else {
            this.sendHttp(method, params, callback, is_encrypt, public_key, connect_timeout, read_timeout);
        }

    }

    /**
     * The callback gets onHttpResponse, onError, or onResult with an empty array when the key step
     * yields nothing. Once opened, the connection is disconnected in finally on every path.
     */
    public final void sendHttp(com.chuanglan.shanyan_sdk.b.f method, Map<String, String> params, BaseTextDecoder callback, Boolean is_encrypt, String public_key, int connect_timeout, int read_timeout) {
        OutputStream output_stream = null;
        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection) (new URL(this.url)).openConnection();
            conn.setConnectTimeout(connect_timeout);
            conn.setReadTimeout(read_timeout);
            // Headers and method must be set before getOutputStream, which connects; request
            // properties cannot be changed once connected.
            this.applyHeaders(conn);
            if (method == com.chuanglan.shanyan_sdk.b.f.GET) {
                conn.setRequestMethod("GET");
            } else {
                byte[] content;
                if (is_encrypt) {
                    conn.setRequestMethod("POST");
                    content = this.encodeJson(params);
                    // A fresh UUID string per request: its first 16 characters are the nonce and
                    // the rest the key tail for aesEncrypt, while the whole string is encrypted
                    // with the parsed public key.
                    String key = TimeUtils.generateUuid();
                    String nonce = key.substring(0, 16);
                    String key_tail = key.substring(16);
                    // The first character of public_key is left out of key parsing and is sent in
                    // front of the encrypted key in the Data-Key header.
                    String public_key_body = public_key.substring(1);
                    String ak_bit = public_key.substring(0, 1);
                    String aes_key = CryptoUtil.encrypt(key.getBytes(), CryptoUtil.parseKey(public_key_body));
                    byte[] requestContent = CryptoUtils.aesEncrypt(content, nonce, key_tail);
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Content-Encoding", "gzip");
                    conn.setRequestProperty("Data-Key", ak_bit + aes_key);
                    // An empty encrypted key ends the call with an empty result before any body is
                    // written; the finally block still runs.
                    if (StringUtils3.isEmpty(aes_key)) {
                        callback.onResult(new byte[0]);
                        conn.disconnect();
                        return;
                    }

                    output_stream = conn.getOutputStream();
                    output_stream.write(requestContent);
                } else {
                    conn.setRequestMethod("POST");
                    content = this.encodeForm(params);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", Integer.toString(content.length));
                    output_stream = conn.getOutputStream();
                    output_stream.write(content);
                }
            }

            // Reached after any body is written, with no body for GET. The connection is
            // disconnected as soon as this returns, so the callback must finish with it first.
            callback.onHttpResponse(conn);
        } catch (Exception e) {
            // Any failure, from URL parsing to the key step or the write, is reported as the
            // exception text and class name instead of being thrown.
            callback.onError(e.toString(), e.getClass().getName());
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The stream is flushed and closed only after disconnect; errors here are just
            // printed.
            if (output_stream != null) {
                try {
                    output_stream.flush();
                    output_stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Follows the same flow as sendHttp, but on an HttpsURLConnection, with an optional
     * certificate setup and the onHttpsResponse callback.
     */
    public final void sendHttps(com.chuanglan.shanyan_sdk.b.f method, Map<String, String> params, BaseTextDecoder callback, Boolean is_encrypt, String public_key, int connect_timeout, int read_timeout) {
        OutputStream output_stream = null;
        HttpsURLConnection conn = null;

        try {
            conn = (HttpsURLConnection) (new URL(this.url)).openConnection();
            // The preference defaults to 1; only the exact string 0 calls trustAllCerts, which
            // runs before any connect.
            String ssl = (String) OperatorLoginPrefs.get(this.context, "ssl", "1");

            if ("0".equals(ssl)) {
                trustAllCerts(conn);
            }

            conn.setConnectTimeout(connect_timeout);
            conn.setReadTimeout(read_timeout);
            this.applyHttpsHeaders(conn);
            if (method == com.chuanglan.shanyan_sdk.b.f.GET) {
                conn.setRequestMethod("GET");
            } else {
                byte[] content;
                if (is_encrypt) {
                    conn.setRequestMethod("POST");
                    content = this.encodeJson(params);
                    String key = TimeUtils.generateUuid();
                    String nonce = key.substring(0, 16);
                    String key_tail = key.substring(16);
                    String public_key_body = public_key.substring(1);
                    String ak_bit = public_key.substring(0, 1);
                    String aes_key = CryptoUtil.encrypt(key.getBytes(), CryptoUtil.parseKey(public_key_body));
                    byte[] requestContent = CryptoUtils.aesEncrypt(content, nonce, key_tail);
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Content-Encoding", "gzip");
                    conn.setRequestProperty("Data-Key", ak_bit + aes_key);
                    if (StringUtils3.isEmpty(aes_key)) {
                        callback.onResult(new byte[0]);
                        conn.disconnect();
                        return;
                    }

                    output_stream = conn.getOutputStream();
                    output_stream.write(requestContent);
                } else {
                    conn.setRequestMethod("POST");
                    content = this.encodeForm(params);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", Integer.toString(content.length));
                    output_stream = conn.getOutputStream();
                    output_stream.write(content);
                }
            }

            callback.onHttpsResponse(conn);
        } catch (Exception e) {
            callback.onError(e.toString(), e.getClass().getName());
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (output_stream != null) {
                try {
                    output_stream.flush();
                    output_stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Copies each entry with setRequestProperty, which replaces rather than adds to a value
     * already set under that name.
     */
    public final void applyHeaders(HttpURLConnection conn) {
        Iterator iterator = this.headers.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<String, String> entry = (Entry) iterator.next();
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }

    }

    /**
     * Does the same copy for HTTPS connections.
     */
    public final void applyHttpsHeaders(HttpsURLConnection conn) {
        Iterator iterator = this.headers.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<String, String> entry = (Entry) iterator.next();
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }

    }

    /**
     * Builds a JSON object from the map and gzip-compresses its text. A null map gives zero bytes,
     * which still go on to aesEncrypt.
     */
    public final byte[] encodeJson(Map<String, String> params) {
        if (params == null) {
            return new byte[0];
        } else {
            JSONObject content = new JSONObject(params);
            return CryptoUtils.gzipCompress(content.toString());
        }
    }

    /**
     * Joins URL-encoded key=value pairs with & in the map's iteration order, e.g. {a=1, b=x y}
     * gives a=1&b=x+y. Null or empty input gives zero bytes.
     */
    public final byte[] encodeForm(Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null) {
            return new byte[0];
        } else {
            StringBuilder sb = new StringBuilder();
            Iterator iterator = params.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<String, String> entry = (Entry) iterator.next();
                sb.append(URLEncoder.encode(entry.getKey(), "utf-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(entry.getValue(), "utf-8"));
                sb.append("&");
            }

            String qs;
            // Drops the trailing & left by the loop; an empty builder is kept as it is.
            if (sb.length() > 0) {
                qs = sb.substring(0, sb.length() - 1);
            } else {
                qs = sb.toString();
            }
            return qs.getBytes("utf-8");
        }
    }
}
