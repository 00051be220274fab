package com.ixlefen;

public final class RequestProvider implements Supplier {
    public static LocalBookPresenter2 createBuilder() {
        return new LocalBookPresenter2();
    }
}
