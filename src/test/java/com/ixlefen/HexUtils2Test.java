package com.ixlefen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexUtils2Test {

    @Test
    public void writesTwoHexDigitsPerByte() {
        assertEquals("00A5FF", HexUtils2.toHex(new byte[]{0, (byte) 0xA5, (byte) 0xFF}));
    }
}
