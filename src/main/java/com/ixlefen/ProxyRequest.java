package com.ixlefen;

/** A player's GET to the local proxy: the url it asks for and where its range starts. */
public class ProxyRequest {
    public final String uri;
    public final long rangeOffset;
    /** Whether the request had a Range header. */
    public final boolean partial;

    public ProxyRequest(String uri, long rangeOffset, boolean partial) {
        this.uri = uri;
        this.rangeOffset = rangeOffset;
        this.partial = partial;
    }
}
