/*
 * Interceptor that renders a key and value for a target object as a string.
 */
package com.ixlefen;

public interface StringFormatter extends BaseInterceptor {
    String format(Object target, String key, Object value);
}
