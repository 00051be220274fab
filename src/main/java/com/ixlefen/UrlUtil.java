/*
 * Returns the given URL unchanged, null included.
 */
package com.ixlefen;

import java.net.URL;

public class UrlUtil {
    public static URL identity(URL url) {
        return url;
    }
}
