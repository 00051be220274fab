/*
 * Lazily builds one shared OkHttpClient with fixed timeouts and, outside release builds, a TLS
 * setup wired to the platform trust store. getClient creates the client on first use through
 * initClient. The socket factory, SystemTrustManager and VerifyingHostnameVerifier each defer to
 * the system's default trust manager or hostname verifier.
 */
package com.ixlefen;

import android.annotation.SuppressLint;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class OkHttpHelper {
    public static OkHttpClient client;
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createTrustedSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            sSLContext.init(null, new TrustManager[]{new SystemTrustManager()}, new SecureRandom());
            sSLSocketFactory = sSLContext.getSocketFactory();
        } catch (Exception unused) {
        }
        return sSLSocketFactory;
    }

    /**
     * Synchronized so that concurrent first calls build only one client. Calling initClient
     * directly replaces the shared instance.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            initClient();
        }
        return client;
    }

    public static void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The connect timeout is 50 seconds; read and write are 60 seconds each.
        OkHttpClient.Builder writeTimeout = builder.connectTimeout(50, timeUnit).readTimeout(60, timeUnit).writeTimeout(60, timeUnit);
        // Release builds keep OkHttp's default TLS settings. Other builds set the custom factory
        // together with a separate SystemTrustManager instance.
        if (!EnvUtils.isReleaseEnv()) {
            writeTimeout.sslSocketFactory(createTrustedSocketFactory(), new SystemTrustManager()).hostnameVerifier(new VerifyingHostnameVerifier());
        }
        client = writeTimeout.build();
    }

    // Platform default X509 trust manager, or null when none is available
    private static X509TrustManager platformTrustManager() {
        try {
            // Initialising with a null KeyStore loads the system's default trusted certificates,
            // and the first X509TrustManager found is used.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception unused) {
        }
        return null;
    }

    public static class VerifyingHostnameVerifier implements HostnameVerifier {
        public VerifyingHostnameVerifier() {
        }

        @Override
        public boolean verify(String str, SSLSession sSLSession) {
            // A null session fails verification; otherwise the platform default verifier decides.
            return sSLSession != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
        }
    }

    public static class SystemTrustManager implements X509TrustManager {
        /**
         * Resolved once per instance at construction. When no platform manager exists, every check
         * throws and no issuers are accepted.
         */
        private final X509TrustManager delegate = platformTrustManager();

        public SystemTrustManager() {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No platform trust manager");
            }
            delegate.checkClientTrusted(x509CertificateArr, str);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No platform trust manager");
            }
            delegate.checkServerTrusted(x509CertificateArr, str);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate != null ? delegate.getAcceptedIssuers() : new X509Certificate[0];
        }
    }
}
