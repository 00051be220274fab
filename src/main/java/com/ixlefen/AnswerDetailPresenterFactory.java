package com.ixlefen;

public final class AnswerDetailPresenterFactory implements InstanceFactory {
    /** Returns a new AnswerDetailPresenter on every call. */
    public static AnswerDetailPresenter newInstance() {
        return new AnswerDetailPresenter();
    }
}
