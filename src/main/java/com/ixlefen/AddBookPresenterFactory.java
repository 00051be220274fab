package com.ixlefen;

/** Makes the book help book picker's presenter; its helpers are injected afterwards. */
public final class AddBookPresenterFactory {
    public static AddBookPresenter newInstance() {
        return new AddBookPresenter();
    }
}
