/*
 * Declares one operation that reads a long length from a Chain and may throw IOException.
 */
package com.ixlefen;

import java.io.IOException;

public interface DownloadStrategy {

    long fetchLength(Chain chain) throws IOException;
}
