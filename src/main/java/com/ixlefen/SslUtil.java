package com.ixlefen;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/** The HTTPS settings the audio player streams with: the platform's own checks. */
public class SslUtil {
    public static HostnameVerifier hostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLSocketFactory sslSocketFactory() throws java.security.NoSuchAlgorithmException {
        return SSLContext.getDefault().getSocketFactory();
    }
}
