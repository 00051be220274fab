package com.ixlefen;

import java.io.IOException;
import java.io.RandomAccessFile;

import net.lingala.zip4j.model.ZipModel;

/**
 * The unpacking of one zip entry: its header, decrypter and archive, the next part of a split
 * archive, the hooks its entry stream calls as bytes pass, and the input the inflater's window
 * copies stored bytes from.
 */
public interface ByteSource {

    /** What the entry's local header says about its encryption. */
    interface EntryHeader {
        boolean isEncrypted();

        /** 99 for AES. */
        int getEncryptionMethod();
    }

    Decrypter getDecrypter();

    EntryHeader getFileHeader();

    ZipModel getZipModel();

    /** Opens the next file of a split archive. */
    RandomAccessFile startNextSplitFile() throws IOException;

    /** The entry stream was closed normally. */
    void onStreamClosed() throws IOException;

    void onByteRead(int value);

    void onBytesRead(byte[] buffer, int offset, int length);

    /** How many bytes can be copied now. */
    int available();

    /** Copies up to length bytes into buffer; returns how many. */
    int read(byte[] buffer, int offset, int length);
}
