/*
 * Converts nothing: deserialize and convert both return their input unchanged, and supports
 * accepts only classes TypeUtils reports as primitive or wrapper types.
 */
package com.ixlefen;

import java.lang.reflect.Type;

public final class PassThroughConverter implements JsonEncoder, ObjectConverter {
    @Override
    public final Object deserialize(Object obj, Type type) {
        return obj;
    }

    @Override
    public final Object convert(Object obj) {
        return obj;
    }

    @Override
    public final boolean supports(Class<?> cls) {
        return TypeUtils.isPrimitiveOrWrapper(cls);
    }
}
