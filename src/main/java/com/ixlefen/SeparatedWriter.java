/*
 * Base for writers whose writeValue reads its serializer and separator from thread-local slots.
 * writeWithSeparator fills both slots, calls writeValue, clears the target, and returns the
 * separator as writeValue left it.
 */
package com.ixlefen;

public abstract class SeparatedWriter implements BaseInterceptor {
    public static final ThreadLocal<JSONSerializer> threadTarget = new ThreadLocal<>();
    public static final ThreadLocal<Character> threadSeparator = new ThreadLocal<>();
    public static final Character SEPARATOR = ',';

    public abstract void writeValue(Object obj);

    public final char writeWithSeparator(JSONSerializer target, Object obj, char separator) {
        threadTarget.set(target);
        threadSeparator.set(separator);
        writeValue(obj);
        threadTarget.set(null);
        return threadSeparator.get();
    }
}
