/*
 * Stores string parameters from a map and looks them up by key.
 */
package com.ixlefen;

import java.util.Map;

public interface ParamProcessor {
    void putParams(Map<String, String> params);

    String getParam(String key);
}
