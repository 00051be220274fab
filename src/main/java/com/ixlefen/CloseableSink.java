/*
 * A single close operation that may throw IOException.
 */
package com.ixlefen;

import java.io.IOException;

public interface CloseableSink {
    void close() throws IOException;
}
