/*
 * Helpers on URL: its port, resolved by PortResolver from the protocol and the explicit port, and
 * its conversion to a URI.
 */
package com.ixlefen;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class UrlKt {
    public static final int getUrlPort(URL url) {
        return PortResolver.resolve(url.getProtocol(), url.getPort());
    }

    public static final URI toUri(URL url) throws URISyntaxException {
        return url.toURI();
    }
}
