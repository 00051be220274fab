/*
 * Converts a Date to its epoch milliseconds as a Long and rebuilds a Date from such a Long;
 * supports accepts Date and any subclass.
 */
package com.ixlefen;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateConverter implements JsonEncoder, ObjectConverter {
    @Override
    public final Object convert(Object obj) {
        return Long.valueOf(((Date) obj).getTime());
    }

    @Override
    public final Object deserialize(Object obj, Type type) {
        return new Date(((Long) obj).longValue());
    }

    @Override
    public final boolean supports(Class<?> cls) {
        return Date.class.isAssignableFrom(cls);
    }
}
