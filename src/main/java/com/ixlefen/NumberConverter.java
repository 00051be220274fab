package com.ixlefen;

/**
 * Writes a Number that is no primitive wrapper (BigDecimal, BigInteger, AtomicLong...) as its
 * decimal text.
 */
public final class NumberConverter implements ObjectConverter {
    @Override
    public boolean supports(Class<?> clazz) {
        return Number.class.isAssignableFrom(clazz);
    }

    @Override
    public Object convert(Object o) {
        return o.toString();
    }
}
