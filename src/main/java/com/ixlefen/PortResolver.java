package com.ixlefen;

/**
 * The port a URL connects to: its own, or its scheme's default.
 */
public final class PortResolver {

    /** The given port, or 80 for http and 443 for https when it is -1; -1 for other schemes. */
    public static int resolve(String protocol, int port) {
        if (port != -1) {
            return port;
        }
        if ("http".equalsIgnoreCase(protocol)) {
            return 80;
        }
        if ("https".equalsIgnoreCase(protocol)) {
            return 443;
        }
        return -1;
    }
}
