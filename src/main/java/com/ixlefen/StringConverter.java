package com.ixlefen;

/**
 * Writes any other CharSequence (StringBuilder and the like) as its text.
 */
public final class StringConverter implements ObjectConverter {
    @Override
    public boolean supports(Class<?> clazz) {
        return CharSequence.class.isAssignableFrom(clazz);
    }

    @Override
    public Object convert(Object o) {
        return o.toString();
    }
}
