/*
 * Contract for copying an input stream to an output stream, plus a check of whether a given
 * ImageFormat is handled.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamTranscoder {
   boolean accepts(ImageFormat cacheKey);

   void copy(InputStream inputStream, OutputStream outputStream) throws IOException;

   void copyWithBuffer(InputStream inputStream, OutputStream outputStream, int i) throws IOException;
}
