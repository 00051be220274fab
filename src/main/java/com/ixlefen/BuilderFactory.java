package com.ixlefen;

/** Makes a new AccountPresenter on every call; nothing is cached. */
public final class BuilderFactory {
    public static AccountPresenter create() {
        return new AccountPresenter();
    }
}
