/*
 * Contract for writing content into a stream the caller supplies, passing on IO errors.
 */
package com.ixlefen;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter {
    void writeTo(OutputStream out) throws IOException;
}
