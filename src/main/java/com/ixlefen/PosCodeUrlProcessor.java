/*
 * Appends a posCode query parameter to a URL that has none: position 1 gives posCode=3 and any
 * other position gives posCode=70. passThrough returns the URL unchanged.
 */
package com.ixlefen;

public class PosCodeUrlProcessor implements UrlProcessor {
    @Override
    public String appendPosCode(String url, String str, int positionId) {
        // A null URL, or one that already contains "posCode" anywhere, is returned as is.
        // Otherwise "a/b" becomes "a/b?posCode=70", and "a/b?x=1" with position 1 becomes
        // "a/b?x=1&posCode=3".
        if (url != null && !url.contains("posCode")) {
            if (url.endsWith("?") || url.endsWith("&")) {
                url = url + (1 == positionId ? "posCode=3" : "posCode=70");
            } else if (!url.endsWith("&")) {
                if (1 == positionId) {
                    url = url + (url.contains("?") ? "&" : "?") + "posCode=3";
                } else {
                    url = url + (url.contains("?") ? "&" : "?") + "posCode=70";
                }
            }
        }
        return url;
    }

    @Override
    public String passThrough(String url, String str, int positionId) {
        return url;
    }
}
