package com.ixlefen;

public final class AddAnswerPresenterFactory implements InstanceFactory {
    /** Returns a new AddAnswerPresenter on every call. */
    public static AddAnswerPresenter newInstance() {
        return new AddAnswerPresenter();
    }
}
