/*
 * Component factory whose static method returns a new BookSearchPresenter on every call.
 */
package com.ixlefen;

public final class ProviderFactory implements ComponentFactory {
    public static BookSearchPresenter createProvider() {
        return new BookSearchPresenter();
    }
}
