/*
 * Static helpers to compare byte arrays and get a string's ASCII bytes; startsWith is
 * regionMatches at offset 0.
 */
package com.ixlefen;

import java.io.UnsupportedEncodingException;

/**
 * @description Byte数组工具
 */
public class ByteArrayUtils {
    public static byte[] getAsciiBytes(String asciiString) {
        Preconditions3.checkNotNull(asciiString);
        try {
            // Every Java platform must support ASCII, so the catch is not expected to run.
            return asciiString.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII not found!", e);
        }
    }

    /**
     * 判断array是否以subArray开头
     */
    public static boolean startsWith(byte[] array, byte[] subArray) {
        return regionMatches(array, subArray, 0);
    }

    /**
     * 判断array从offset开始是否与subArray相同
     */
    public static boolean regionMatches(byte[] array, byte[] subArray, int offset) {
        Preconditions3.checkNotNull(array);
        Preconditions3.checkNotNull(subArray);

        // pre-checks
        if (subArray.length + offset > array.length) {
            return false;
        }

        // region check algorithm
        for (int i = 0; i < subArray.length; i++) {
            if (array[offset + i] != (subArray[i])) {
                return false;
            }
        }
        return true;
    }
}
