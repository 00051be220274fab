package com.ixlefen;

public final class ObjectUtils {
    /**
     * Null-safe equality: two nulls are equal, and a null first argument never calls equals.
     */
    public static boolean equal(Object first, Object second) {
        return ((first == second) || ((first != null) && (first.equals(second))));
    }

    /** A hash of the values together, as for an equals over the same fields. */
    public static int hash(Object... values) {
        return java.util.Arrays.hashCode(values);
    }
}
