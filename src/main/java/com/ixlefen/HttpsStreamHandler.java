package com.ixlefen;

/** Opens https urls through OkHttp, as HttpStreamHandler does for http. */
public class HttpsStreamHandler extends HttpStreamHandler {

    @Override
    protected int getDefaultPort() {
        return 443;
    }
}
