/*
 * Returns a new BookHelpIndexPresenter on every get call; nothing is cached.
 */
package com.ixlefen;

public final class ControllerFactoryImpl implements InstanceProvider {
    public static BookHelpIndexPresenter create() {
        return new BookHelpIndexPresenter();
    }

    @Override
    public BookHelpIndexPresenter get() {
        return create();
    }
}
