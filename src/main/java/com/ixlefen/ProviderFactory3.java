package com.ixlefen;

/**
 * Every create call builds a new BaseSearchMainPresenter; nothing is cached.
 */
public final class ProviderFactory3 implements ComponentFactory {
    public static BaseSearchMainPresenter create() {
        return new BaseSearchMainPresenter();
    }
}
