/*
 * One hook mapping an archive and stream source to a stream source.
 */
package com.ixlefen;

import java.io.IOException;

public interface Interceptor3 {
    StreamSource intercept(RarArchive archive, StreamSource source) throws IOException;
}
