package com.ixlefen;

/**
 * Has one static getter, and it returns null, never a JsonConverterHolder.
 */
public final class EmptyHolder6 {

    public static final JsonConverterHolder getEmpty() {
        return null;
    }
}
