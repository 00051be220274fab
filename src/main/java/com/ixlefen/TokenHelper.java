package com.ixlefen;

/** The request token of TokenCache, under the name the gold-coin requests use. */
public final class TokenHelper {

    public static String getToken() {
        return TokenCache.getToken();
    }
}
