package com.ixlefen;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads a file read-only through a random-access handle. */
public class FileStreamReader extends RandomAccessFile implements StreamReader {

    public FileStreamReader(File file) throws FileNotFoundException {
        super(file, "r");
    }

    /** Reads exactly length bytes into the start of the buffer. */
    @Override
    public int readInto(byte[] buffer, int length) throws IOException {
        readFully(buffer, 0, length);
        return length;
    }

    @Override
    public long getPosition() throws IOException {
        return getFilePointer();
    }
}
