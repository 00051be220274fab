package com.ixlefen;

import java.nio.charset.StandardCharsets;

/** A text's UTF-8 bytes. */
public final class Utf8Encoder {

    public static byte[] encode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
