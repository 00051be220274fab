package com.ixlefen;

/** Decrypts chapter text stored under the reader's fixed key; null when it does not decrypt. */
public final class StringCipher {

    public static String decryptWith(String content, String key) {
        return TokenCipher.decryptChapterContent(content);
    }
}
