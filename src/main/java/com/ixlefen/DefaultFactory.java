/*
 * create builds a new BookCityMoreBookPresenter on every call.
 */
package com.ixlefen;

public final class DefaultFactory implements ComponentFactory {
    public static BookCityMoreBookPresenter create() {
        return new BookCityMoreBookPresenter();
    }
}
