package com.ixlefen;

import java.util.HashSet;
import java.util.Set;

/**
 * The permissions whose request is still waiting for its result.
 */
public class PermissionStateManager {
    private static final Set<String> requesting = new HashSet<>();

    public static synchronized void setRequesting(String permission, boolean isRequesting) {
        if (isRequesting) {
            requesting.add(permission);
        } else {
            requesting.remove(permission);
        }
    }
}
