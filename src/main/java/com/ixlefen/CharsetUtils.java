/*
 * Converts strings to bytes and back in a named charset, with UTF-8 shortcuts. A null argument
 * gives null instead of an exception. An unavailable charset is rethrown as an unchecked
 * IllegalStateException whose message joins the charset name and the caught exception, so callers
 * need no checked-exception handling.
 */
package com.ixlefen;

import java.io.UnsupportedEncodingException;

public class CharsetUtils {
    public static byte[] encodeUtf8(String input) {
        return encode(input, "UTF-8");
    }

    public static byte[] encode(String input, String charsetName) {
        if (input == null) return null;
        try {
            return input.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            throw newCharsetException(charsetName, e);
        }
    }

    /**
     * Returns an exception to throw when the named charset is not available.
     */
    public static IllegalStateException newCharsetException(
            String charsetName, UnsupportedEncodingException e) {
        return new IllegalStateException(charsetName + ": " + e);
    }

    /**
     * Mirrors encode: null in, null out.
     */
    public static String decode(byte[] data, String charsetName) {
        if (data == null) {
            return null;
        }
        try {
            return new String(data, charsetName);
        } catch (UnsupportedEncodingException e) {
            throw newCharsetException(charsetName, e);
        }
    }

    public static String decodeUtf8(byte[] data) {
        return decode(data, "UTF-8");
    }
}
