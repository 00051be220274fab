/*
 * Combines the hash codes of two or six values into one int, mapping null to 0, with a multiplier
 * of 31.
 */
package com.ixlefen;

public class HashHelper {

    public static int hash2(Object first, Object second) {
        return combineHash2(first == null ? 0 : first.hashCode(), second == null ? 0 : second.hashCode());
    }

    public static int combineHash2(int first, int second) {
        // Example: combineHash2(1, 2) = (1 + 31) * 31 + 2 = 994, and two nulls give 961. Overflow
        // wraps silently.
        return (first + 31) * 31 + second;
    }

    public static int hash6(Object value1, Object value2, Object value3, Object value4, Object value5, Object value6) {
        return combineHash6(value1 == null ? 0 : value1.hashCode(), value2 == null ? 0 : value2.hashCode(), value3 == null ? 0 : value3.hashCode(), value4 == null ? 0 : value4.hashCode(), value5 == null ? 0 : value5.hashCode(), value6 == null ? 0 : value6.hashCode());
    }

    public static int combineHash6(int hash1, int hash2, int hash3, int hash4, int hash5, int hash6) {
        return (((((hash1 + 31) * 31 + hash2) * 31 + hash3) * 31 + hash4) * 31 + hash5) * 31 + hash6;
    }
}
