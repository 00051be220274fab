/*
 * Callback that receives a File and may throw IOException while handling it.
 */
package com.ixlefen;

import java.io.File;
import java.io.IOException;

public interface FileCallback {
    void onFileReceived(File file) throws IOException;
}
