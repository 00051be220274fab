package com.ixlefen;

public final class RequestProvider implements Supplier<LocalBookPresenter2> {
    public static LocalBookPresenter2 createBuilder() {
        return new LocalBookPresenter2();
    }

    @Override
    public LocalBookPresenter2 get() {
        return createBuilder();
    }
}
