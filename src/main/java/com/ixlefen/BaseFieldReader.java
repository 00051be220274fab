package com.ixlefen;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads the value of one field of {@link #ownerClass} and sets it on the object.
 */
public abstract class BaseFieldReader {
    public final Class<?> ownerClass;
    public final FieldMeta fieldMeta;
    public final int fastMatchToken;

    public BaseFieldReader(Class<?> ownerClass, FieldMeta fieldMeta, int fastMatchToken) {
        this.ownerClass = ownerClass;
        this.fieldMeta = fieldMeta;
        this.fastMatchToken = fastMatchToken;
    }

    /** Reads the value; with no object yet it goes into {@code fieldValues} under the field name. */
    public abstract void readField(JsonParser2 parser, Object object, Type type, Map<String, Object> fieldValues);

    public void setValue(Object object, Object value) {
        try {
            fieldMeta.field.setAccessible(true);
            fieldMeta.field.set(object, value);
        } catch (Exception e) {
            throw new JSONException("set property error, " + fieldMeta.name, e);
        }
    }
}
