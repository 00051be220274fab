package com.ixlefen;

/**
 * A Supplier that returns a new LocalBookScanPresenter on every get call, never a shared one.
 */
public final class RequestProvider implements Supplier<LocalBookScanPresenter> {
    public static LocalBookScanPresenter createBuilder() {
        return new LocalBookScanPresenter();
    }

    @Override
    public LocalBookScanPresenter get() {
        return createBuilder();
    }
}
