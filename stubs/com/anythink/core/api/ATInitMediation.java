// Stand-in for the TopOn (AnyThink) ad SDK's ATInitMediation: reads a custom network's settings.
package com.anythink.core.api;

import java.util.Map;

public abstract class ATInitMediation {
    public static String getStringFromMap(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : value.toString();
    }
}
