package com.zalroro.ad.yzz.gson;

import java.lang.reflect.Field;

public final class FieldAttributes {

    /**
     * Constructs a Field Attributes object from the {@code f}.
     */
    public FieldAttributes(Field f) {
        // f is handed to com.zalroro.ad.yzz.gson.t.a_2.a and not stored.
        com.zalroro.ad.yzz.gson.t.a_2.a(f);
    }
}
