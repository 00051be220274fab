/*
 * Treats a null array and a zero-length array alike as empty.
 */
package com.ixlefen;

public class StringArrayUtils {
    public static boolean isEmpty(String[] list) {
        return list == null || list.length == 0;
    }
}
