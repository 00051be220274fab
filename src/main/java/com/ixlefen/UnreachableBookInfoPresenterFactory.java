package com.ixlefen;

/** Makes the unreachable book page's presenter; its helpers are injected afterwards. */
public final class UnreachableBookInfoPresenterFactory {
    public static UnreachableBookInfoPresenter create() {
        return new UnreachableBookInfoPresenter();
    }
}
