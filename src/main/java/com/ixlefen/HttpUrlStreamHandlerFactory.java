/*
 * Supplies custom handlers for exactly "http" and "https" (case-sensitive match); any other
 * protocol gets null, so java.net.URL falls back to its built-in handler lookup.
 */
package com.ixlefen;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class HttpUrlStreamHandlerFactory implements URLStreamHandlerFactory {
    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (protocol.equals("http")) {
            return new HttpStreamHandler();
        } else if (protocol.equals("https")) {
            return new HttpsStreamHandler();
        } else {
            return null;
        }
    }
}
