/*
 * Supplier that returns a new BaseBookHelpSearchPresenter on each get call, never a shared one.
 */
package com.ixlefen;

public final class ServiceProvider implements Supplier {

    public static BaseBookHelpSearchPresenter create() {
        return new BaseBookHelpSearchPresenter();
    }

    @Override
    public BaseBookHelpSearchPresenter get() {
        return create();
    }

}
