/*
 * Appends name=value query parameters to a URL, joining with & when a query already exists and ?
 * otherwise. A query is also recognised by an encoded %3f or %3F. Names and values are appended as
 * given, without encoding.
 */
package com.ixlefen;

import android.text.TextUtils;

public class UrlParamUtils {
    public static String appendParam(String url, String paramName, String paramValue) {
        // A null url gives "", and an empty name returns the url unchanged.
        if (null == url) return "";
        if (TextUtils.isEmpty(paramName)) return url;
        // "a.com/p" with userId 7 gives "a.com/p?userId=7"; "a.com/p?x=1" gives
        // "a.com/p?x=1&userId=7".
        StringBuilder builder = new StringBuilder(url).append(hasQuery(url) ? "&" : "?").append(paramName).append("=").append(paramValue);
        return builder.toString();
    }

    public static String appendUserId(String url, String userId) {
        return appendParam(url, "userId", userId);
    }

    /** Appends sign, the MD5 of the url followed by the key. */
    public static String sign(String url, String key) {
        // The hash covers the url before the sign parameter is added.
        return appendParam(url, "sign", Md5Util2.md5(url + key));
    }

    public static boolean hasQuery(String url) {
        return !TextUtils.isEmpty(url) && (url.contains("?") || url.contains("%3f") || url.contains("%3F"));
    }
}
