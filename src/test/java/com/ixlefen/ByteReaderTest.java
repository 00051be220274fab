package com.ixlefen;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ByteReaderTest {

    @Test
    public void writesShortHighByteFirst() {
        byte[] buffer = new byte[2];
        ByteReader.writeShortBigEndian(buffer, 0, (short) 0x1234);
        assertArrayEquals(new byte[]{0x12, 0x34}, buffer);
    }
}
