package com.ixlefen;

/**
 * Every create call builds a new SearchPresenter4; nothing is cached.
 */
public final class ProviderFactory3 implements ComponentFactory {
    public static SearchPresenter4 create() {
        return new SearchPresenter4();
    }
}
