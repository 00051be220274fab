package com.ixlefen;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's web page urls: a page's query read into a map, and the parameters every page gets
 * (the platform, and the user's token when logged in) added before it loads.
 */
public class UrlParamParser {
    private static UrlParamParser instance;

    public static synchronized UrlParamParser getInstance() {
        if (instance == null) {
            instance = new UrlParamParser();
        }
        return instance;
    }

    /** The query parameters of the url (or of a bare query string), decoded, in order. */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int start = url.indexOf('?');
        String query = start >= 0 ? url.substring(start + 1) : url;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = Uri.decode(eq >= 0 ? pair.substring(0, eq) : pair);
            params.put(key, eq >= 0 ? Uri.decode(pair.substring(eq + 1)) : "");
        }
        return params;
    }

    /** The url with the common parameters it lacks; the title names the page that opens it. */
    public String buildUrl(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Map<String, String> params = parseParams(url.contains("?") ? url : "");
        if (!params.containsKey("platform")) {
            url = UrlParamUtils.appendParam(url, "platform", "android");
        }
        String token = AccountManager.getToken();
        if (!TextUtils.isEmpty(token) && !params.containsKey("token")) {
            url = UrlParamUtils.appendParam(url, "token", token);
        }
        return url;
    }

    public String processUrl(String url, String title) {
        return buildUrl(url, title);
    }

    public String appendCommonParams(String url, String title) {
        return buildUrl(url, title);
    }

    /** Whether the url is a book list's page (the list or one list's details). */
    public static boolean isBookListUrl(String url) {
        return url != null && (url.startsWith(pageOf(AppConstants.booklistUrl)) || url.startsWith(pageOf(AppConstants.bookListDetailUrl)));
    }

    private static String pageOf(String url) {
        int query = url.indexOf('?');
        return query >= 0 ? url.substring(0, query) : url;
    }

    /** Loads the page into the web view. */
    public void load(WebView webView, ZssqWebData data) {
        if (webView != null && data != null && !TextUtils.isEmpty(data.getUrl())) {
            webView.loadUrl(buildUrl(data.getUrl(), data.getTitle()));
        }
    }

    public void loadPage(WebView webView, ZssqWebData data) {
        load(webView, data);
    }

    /** Drops the shared instance when its page goes away. */
    public void release() {
        synchronized (UrlParamParser.class) {
            instance = null;
        }
    }
}
