package com.ixlefen;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.IdentityHashMap;

/**
 * Writes values as JSON text into {@link #out}, each with the writer {@link #config} picks; keeps
 * the path of the value being written ({@link #context}) and, unless
 * DisableCircularReferenceDetect is set, the values already entered ({@link #references}) so that
 * a value met again is written as a reference.
 */
public class JSONSerializer {
    public final SerializeWriter out;
    public final SerializeConfig config;
    public SerialContext context;
    public IdentityHashMap<Object, SerialContext> references;
    private int indentCount;

    public JSONSerializer(SerializeWriter out, SerializeConfig config) {
        this.out = out;
        this.config = config;
    }

    public void setContext(SerialContext parent, Object object, Object fieldName, int features) {
        if ((out.features & SerializerFeature.DisableCircularReferenceDetect.mask) != 0) {
            return;
        }
        context = new SerialContext(parent, object, fieldName, features);
        if (references == null) {
            references = new IdentityHashMap<>();
        }
        references.put(object, context);
    }

    /** Every key and value is written; a filtering serializer overrides these. */
    public boolean applyName(Object object, Object key) {
        return true;
    }

    public boolean apply(Object object, Object key, Object value) {
        return true;
    }

    public Object processKey(Object object, Object key, Object value) {
        return key;
    }

    public static Object processValue(JSONSerializer serializer, Object object, Object key, Object value) {
        return value;
    }

    public void incrementIndent() {
        indentCount++;
    }

    public void decrementIndent() {
        indentCount--;
    }

    public void println() {
        out.write('\n');
        for (int i = 0; i < indentCount; i++) {
            out.write('\t');
        }
    }

    public void write(Object object) {
        writeWithIndex(object, null);
    }

    public void writeWithIndex(Object object, Object index) {
        if (object == null) {
            out.writeNull();
            return;
        }
        try {
            config.getObjectWriter(object.getClass()).write(this, object, index, null);
        } catch (java.io.IOException e) {
            throw new com.alibaba.fastjson.JSONException(e.getMessage(), e);
        }
    }

    /** {"$ref":path} of where the value was first written. */
    public void writeReference(Object object) {
        out.write("{\"$ref\":");
        out.writeStringWithDoubleQuote(String.valueOf(references.get(object)), '}', false);
    }

    /** A non-string map key written as a string. */
    public void writeKeyString(String key) {
        out.writeString(key);
    }

    public void writeKey(Object key) {
        write(key);
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
