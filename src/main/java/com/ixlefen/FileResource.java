/*
 * Serves a file's bytes as a StreamSource kept alongside its RarArchive owner: the length comes
 * from File.length, and each openStream call opens a new FileStreamReader on the file.
 */
package com.ixlefen;

import java.io.File;
import java.io.IOException;

public class FileResource implements StreamSource {

    public final RarArchive owner;
    public final File file;

    public FileResource(RarArchive owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public long getContentLength() {
        return this.file.length();
    }

    @Override
    public StreamReader openStream() throws IOException {
        return new FileStreamReader(this.file);
    }

    public File getFile() {
        return this.file;
    }

}
