package com.ixlefen;

import com.github.junrar.rarfile.FileHeader;

/** One file in a RAR archive. */
public class RarEntry {
    final FileHeader header;

    RarEntry(FileHeader header) {
        this.header = header;
    }

    public boolean isEncrypted() {
        return header.isEncrypted();
    }

    public String getFileName() {
        return header.getFileName();
    }

    public boolean isUnicode() {
        return header.isUnicode();
    }

    public boolean hasUnicodeName() {
        return header.getFileNameW() != null && !header.getFileNameW().isEmpty();
    }

    public String getUnicodeName() {
        return header.getFileNameW();
    }
}
