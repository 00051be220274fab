/*
 * Hands out a new BookShelfBatchPresenter on every get() by delegating to createPresenter.
 */
package com.ixlefen;

public final class AdFactoryHolder implements Supplier<BookShelfBatchPresenter> {
    public static BookShelfBatchPresenter createPresenter() {
        return new BookShelfBatchPresenter();
    }

    @Override
    public BookShelfBatchPresenter get() {
        return createPresenter();
    }
}
