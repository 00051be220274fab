// Stand-in for HttpResponseCache ResponseSource (not served by any reachable registry): where a response came from.
package com.integralblue.httpresponsecache.compat.java.net;

public enum ResponseSource {
    CACHE,
    CONDITIONAL_CACHE,
    NETWORK
}
