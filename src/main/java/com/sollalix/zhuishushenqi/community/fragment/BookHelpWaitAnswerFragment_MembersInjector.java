/*
 * Injects a presenter into BookHelpWaitAnswerFragment. Each injectMembers call takes a presenter
 * from the supplier and hands it to FragmentInjector.injectPresenter.
 */
package com.sollalix.zhuishushenqi.community.fragment;

import com.ixlefen.BookHelpQuestionListPresenter;
import com.ixlefen.MembersInjector;
import com.ixlefen.FragmentInjector;
import com.ixlefen.Supplier;

public final class BookHelpWaitAnswerFragment_MembersInjector implements MembersInjector<BookHelpWaitAnswerFragment> {
    private final Supplier<BookHelpQuestionListPresenter> mPresenterProvider;

    public BookHelpWaitAnswerFragment_MembersInjector(Supplier<BookHelpQuestionListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BookHelpWaitAnswerFragment> create(Supplier<BookHelpQuestionListPresenter> mPresenterProvider) {
        return new BookHelpWaitAnswerFragment_MembersInjector(mPresenterProvider);
    }

    public void injectMembers(BookHelpWaitAnswerFragment instance) {
        FragmentInjector.injectPresenter(instance, mPresenterProvider.get());
    }

    /**
     * The untyped overload casts first, so passing any other type throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((BookHelpWaitAnswerFragment) instance);
    }
}
