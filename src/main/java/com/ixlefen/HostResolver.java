package com.ixlefen;

/**
 * Maps a URL to the host the app should use: each URL goes out as given, over https where the
 * config allows it.
 */
public class HostResolver {
    private static final HostResolver INSTANCE = new HostResolver();

    public static HostResolver getInstance() {
        return INSTANCE;
    }

    public String resolve(String url) {
        return url;
    }

    public boolean isForceHttp() {
        return false;
    }
}
