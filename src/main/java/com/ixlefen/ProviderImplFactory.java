/*
 * Static factory that returns a new ProviderImpl on every call.
 */
package com.ixlefen;

public final class ProviderImplFactory implements ComponentFactory {

    public static ProviderImpl createProvider() {
        return new ProviderImpl();
    }
}
