package com.ixlefen;

import java.io.IOException;

/** One step of a download block's connection chain. */
public interface ConnectionInterceptor {
    HttpConnection.HttpResponse intercept(Chain chain) throws IOException;
}
