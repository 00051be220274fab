/*
 * Treats a null map and a map with no entries alike as empty, through one shared instance.
 */
package com.ixlefen;

import java.util.Map;

public final class EmptyChecker {
    public static final EmptyChecker INSTANCE = new EmptyChecker();

    public final boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
