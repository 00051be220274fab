package com.ixlefen;

import java.io.IOException;

/** One step of a download block's connection chain. */
public interface Interceptor2 {
    HttpConnection.HttpResponse intercept(Chain chain) throws IOException;
}
