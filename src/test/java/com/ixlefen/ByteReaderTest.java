package com.ixlefen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;

public class ByteReaderTest {

    @Test
    public void writesShortHighByteFirst() {
        byte[] buffer = new byte[2];
        ByteReader.writeShortBigEndian(buffer, 0, (short) 0x1234);
        assertArrayEquals(new byte[]{0x12, 0x34}, buffer);
    }

    @Test
    public void aStreamThatFailsEndsItsReadLoop() {
        InputStreamWrapper stream = new InputStreamWrapper(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        });
        // convertToString reads until -1: a 0 here would loop for ever.
        assertEquals(-1, stream.read(new byte[1024], 0, 1024));
    }
}
