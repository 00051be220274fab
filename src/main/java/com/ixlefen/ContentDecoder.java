package com.ixlefen;

/** The text of a loaded chapter as read aloud; the chapter body is already decrypted, so it passes unchanged. */
public final class ContentDecoder {

    public static String decode(String content) {
        return content;
    }
}
