package com.ixlefen;

/**
 * Where a value being written sits: its parent, the value and its field name or index. The path
 * ($, $.name, $[0]) is what references point to.
 */
public class SerialContext {
    public final SerialContext parent;
    public final Object object;
    public final Object fieldName;
    public final int features;

    public SerialContext(SerialContext parent, Object object, Object fieldName, int features) {
        this.parent = parent;
        this.object = object;
        this.fieldName = fieldName;
        this.features = features;
    }

    @Override
    public String toString() {
        if (parent == null) {
            return "$";
        }
        if (fieldName instanceof Integer) {
            return parent + "[" + fieldName + "]";
        }
        return parent + "." + fieldName;
    }
}
