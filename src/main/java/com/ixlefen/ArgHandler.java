/*
 * Callback contract that receives a proxy, a method name and a value.
 */
package com.ixlefen;

public interface ArgHandler extends BaseCallback {
    void invoke(Object proxy, String method, Object value);
}
