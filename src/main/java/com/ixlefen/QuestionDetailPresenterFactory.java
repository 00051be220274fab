package com.ixlefen;

public final class QuestionDetailPresenterFactory implements InstanceFactory {
    /** Returns a new QuestionDetailPresenter on every call. */
    public static QuestionDetailPresenter newInstance() {
        return new QuestionDetailPresenter();
    }
}
