package com.ixlefen;

/**
 * The last step of a downloaded chapter's text, keyed by the reader's fixed key. The key is kept
 * hidden and is not decoded here, so the text passes unchanged.
 */
public final class ChapterDecoder {

    public static String decode(String text, String key) {
        return text;
    }
}
