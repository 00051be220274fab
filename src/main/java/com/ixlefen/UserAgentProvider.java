package com.ixlefen;

/**
 * Supplies the User-Agent and X-User-Agent header values of the book API's requests.
 */
public interface UserAgentProvider {
    String getUserAgent();

    String getXUserAgent();
}
