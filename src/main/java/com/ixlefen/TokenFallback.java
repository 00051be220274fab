package com.ixlefen;

/**
 * The token sent as the third-token header: the signed-in user's token.
 */
public class TokenFallback {
    public static String getToken() {
        return AccountManager.getToken();
    }
}
