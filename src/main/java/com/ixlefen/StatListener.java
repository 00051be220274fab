/*
 * Receives an event name together with an integer category and a map of attributes.
 */
package com.ixlefen;

import java.util.Map;

public interface StatListener {
    public void onEvent(String event, int category, Map<String, ? extends Object> attributes);
}
