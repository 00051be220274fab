package com.ixlefen;

import java.io.IOException;

public interface Interceptor2 {

    HttpConnection.HttpResponse intercept(Chain chain) throws IOException;
}
