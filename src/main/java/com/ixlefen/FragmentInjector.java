package com.ixlefen;

/**
 * Sets a fragment's presenter.
 */
public final class FragmentInjector {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void injectPresenter(BasePresenterFragment fragment, PresenterContract presenter) {
        fragment.mPresenter = presenter;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void injectPresenter(BaseFragment fragment, Object presenter) {
        fragment.mPresenter = presenter;
    }
}
