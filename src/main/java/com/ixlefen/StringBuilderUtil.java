package com.ixlefen;

/** Starts a StringBuilder with the given text. */
public final class StringBuilderUtil {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
