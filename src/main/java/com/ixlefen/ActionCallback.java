/*
 * Receives a named event with two untyped payloads from its caller.
 */
package com.ixlefen;

public interface ActionCallback {
    void onEvent(String event, Object data, Object extra);
}
