/*
 * Hands out a fresh AdManager on each get() or createAdManager() call.
 */
package com.ixlefen;

public final class AdServiceFactory implements Supplier {

    public static AdManager createAdManager() {
        return new AdManager();
    }

    @Override
    public AdManager get() {
        return createAdManager();
    }
}
