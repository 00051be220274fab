package com.ixlefen;

import com.android.junrar.exception.RarException;
import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** A RAR archive found by the local book scan, read with junrar. */
public class RarArchive {
    private final Archive archive;

    public RarArchive(File file) throws RarException, IOException {
        try {
            archive = new Archive(file);
        } catch (com.github.junrar.exception.RarException e) {
            throw notSupported(e);
        }
    }

    public boolean isEncrypted() throws RarException {
        try {
            return archive.isEncrypted();
        } catch (com.github.junrar.exception.RarException e) {
            throw notSupported(e);
        }
    }

    public List<RarEntry> getFileHeaders() {
        List<RarEntry> entries = new ArrayList<>();
        for (FileHeader header : archive.getFileHeaders()) {
            entries.add(new RarEntry(header));
        }
        return entries;
    }

    public void extractFile(RarEntry entry, OutputStream out) throws RarException {
        try {
            archive.extractFile(entry.header, out);
        } catch (com.github.junrar.exception.RarException e) {
            throw notSupported(e);
        }
    }

    /** Releases the file handle held by the underlying archive. */
    public void close() throws IOException {
        archive.close();
    }

    /** The archive could not be read: this kind of archive is not supported. */
    private static RarException notSupported(Exception cause) {
        RarException exception = new RarException(RarException.RarExceptionType.notImplementedYet);
        exception.initCause(cause);
        return exception;
    }
}
