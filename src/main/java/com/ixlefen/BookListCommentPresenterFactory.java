package com.ixlefen;

public final class BookListCommentPresenterFactory implements InstanceFactory {
    /** Returns a new BookListCommentPresenter on every call. */
    public static BookListCommentPresenter newInstance() {
        return new BookListCommentPresenter();
    }
}
