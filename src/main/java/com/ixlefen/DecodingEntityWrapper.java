package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;
import org.apache.http.Header;

public abstract class DecodingEntityWrapper {

    public abstract InputStream decorate(InputStream stream) throws IOException;

    public abstract long getContentLength();

    public abstract Header getContentEncoding();
}
