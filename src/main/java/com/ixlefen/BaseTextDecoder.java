package com.ixlefen;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Receives a sign-in SDK request's answer: reads the whole body of a 200 answer and hands its
 * bytes to onResult; any other status or a read failure goes to onError (message, error type).
 */
public abstract class BaseTextDecoder {

    public abstract void onResult(byte[] body);

    public abstract void onError(String message, String type);

    public void onHttpResponse(HttpURLConnection conn) {
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                onError("http status " + code, String.valueOf(code));
                return;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                onResult(out.toByteArray());
            }
        } catch (Exception e) {
            onError(e.toString(), e.getClass().getName());
        }
    }

    public void onHttpsResponse(HttpsURLConnection conn) {
        onHttpResponse(conn);
    }
}
