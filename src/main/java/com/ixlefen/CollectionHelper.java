package com.ixlefen;

import java.util.Collection;

/** The null-tolerant emptiness checks of CollectionUtils under its callers' name. */
public class CollectionHelper {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <V> boolean isEmpty(V[] array) {
        return CollectionUtils.isEmptyArray(array);
    }
}
