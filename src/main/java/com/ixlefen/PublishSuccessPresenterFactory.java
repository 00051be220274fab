package com.ixlefen;

/** Makes a new BookHelpQuestionPresenter on every call; nothing is cached. */
public final class PublishSuccessPresenterFactory {
    public static BookHelpQuestionPresenter newInstance() {
        return new BookHelpQuestionPresenter();
    }
}
