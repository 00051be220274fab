package com.ixlefen;

/** CollectionUtils under the name its callers use, with its array forms. */
public class CollectionUtil extends CollectionUtils {

    public static <V> boolean isEmpty(V[] array) {
        return isEmptyArray(array);
    }

    public static <V> int length(V[] array) {
        return lengthOf(array);
    }
}
