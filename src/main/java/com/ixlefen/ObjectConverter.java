package com.ixlefen;

/**
 * Converts an object to an instance of a target class.
 */
public interface ObjectConverter {

    /**
     * Determines whether this converter supports the conversion to the specified class.
     *
     * @param clazz The potential target class.
     * @return {@code true} if this converter can convert to {@code clazz}, {@code false} otherwise.
     */
    boolean supports(Class<?> clazz);

    /**
     * Converts the conversion target into the specified class.
     *
     * @param o object to convert.
     * @return the converted object.
     */
    Object convert(Object o);
}
