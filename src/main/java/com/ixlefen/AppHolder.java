/*
 * Holds one CacheLock, created when the class loads, and shares it through getInstance.
 */
package com.ixlefen;

public final class AppHolder {
    public static final CacheLock getInstance() {
        return AppHolder.instance;
    }

    public static final CacheLock instance = new CacheLock();
}
