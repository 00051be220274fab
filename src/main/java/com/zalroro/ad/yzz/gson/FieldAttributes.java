package com.zalroro.ad.yzz.gson;

import java.lang.reflect.Field;

public final class FieldAttributes {

    /**
     * Constructs a Field Attributes object from the {@code f}.
     */
    public FieldAttributes(Field f) {
        // f is checked for null and not stored.
        java.util.Objects.requireNonNull(f);
    }
}
