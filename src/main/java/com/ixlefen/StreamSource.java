/*
 * Source that reports a content length and opens a fresh StreamReader.
 */
package com.ixlefen;

import java.io.IOException;

public interface StreamSource {
    long getContentLength();

    StreamReader openStream() throws IOException;
}
