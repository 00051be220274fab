package com.ixlefen;

import com.alimm.tanx.ui.image.glide.Priority;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Fetches a GlideUrl over HttpURLConnection, following up to five redirects. */
public class UrlStreamTask implements ImageTask<InputStream> {
    public static final int MAX_REDIRECTS = 5;
    public final GlideUrl glideUrl;
    public HttpURLConnection urlConnection;
    public InputStream stream;
    public volatile boolean isCancelled;

    public UrlStreamTask(GlideUrl glideUrl) {
        this.glideUrl = glideUrl;
    }

    @Override
    public InputStream call(Priority priority) throws Exception {
        return loadWithRedirects(glideUrl.toURL(), 0, glideUrl.getHeaders());
    }

    public InputStream loadWithRedirects(URL url, int redirects, Map<String, String> headers) throws IOException {
        if (redirects >= MAX_REDIRECTS) {
            throw new IOException("Too many (> " + MAX_REDIRECTS + ") redirects!");
        }
        urlConnection = (HttpURLConnection) url.openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            urlConnection.addRequestProperty(header.getKey(), header.getValue());
        }
        urlConnection.setConnectTimeout(2500);
        urlConnection.setReadTimeout(2500);
        urlConnection.setUseCaches(false);
        urlConnection.setDoInput(true);
        urlConnection.connect();
        if (isCancelled) {
            return null;
        }
        int statusCode = urlConnection.getResponseCode();
        if (statusCode / 100 == 2) {
            stream = urlConnection.getInputStream();
            return stream;
        } else if (statusCode / 100 == 3) {
            String redirectUrlString = urlConnection.getHeaderField("Location");
            if (redirectUrlString == null || redirectUrlString.isEmpty()) {
                throw new IOException("Received empty or null redirect url");
            }
            URL redirectUrl = new URL(url, redirectUrlString);
            return loadWithRedirects(redirectUrl, redirects + 1, headers);
        } else if (statusCode == -1) {
            throw new IOException("Unable to retrieve response code from HttpUrlConnection.");
        } else {
            throw new IOException("Request failed " + statusCode + ": " + urlConnection.getResponseMessage());
        }
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
    }

    @Override
    public String getId() {
        return glideUrl.getCacheKey();
    }

    @Override
    public void cancel() {
        isCancelled = true;
    }
}
