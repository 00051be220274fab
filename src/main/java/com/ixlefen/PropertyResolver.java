/*
 * Interceptor that produces a value from an object, a key and a value.
 */
package com.ixlefen;

public interface PropertyResolver extends BaseInterceptor {
    Object resolveValue(Object object, String key, Object value);
}
