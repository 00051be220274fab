/*
 * Asks whether to intercept, given a serializer, an object and a string.
 */
package com.ixlefen;

public interface Interceptor4 extends BaseInterceptor {
    boolean shouldIntercept(JSONSerializer serializer, Object obj, String str);
}
