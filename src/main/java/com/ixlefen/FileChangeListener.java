/*
 * Callback for files being created, deleted or modified; each method receives the affected File.
 */
package com.ixlefen;

import java.io.File;

public interface FileChangeListener {
    void onFileCreated(File file);

    void onFileDeleted(File file);

    void onFileModified(File file);
}
