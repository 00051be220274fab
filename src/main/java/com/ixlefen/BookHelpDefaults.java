/*
 * Exposes BookAdProviders.DEFAULT as one shared provider, both as a public constant and through a
 * getter.
 */
package com.ixlefen;

public final class BookHelpDefaults {

    public static final BookAdProvider provider = BookAdProviders.DEFAULT;

    public static final BookAdProvider getProvider() {
        return provider;
    }
}
