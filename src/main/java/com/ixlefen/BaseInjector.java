package com.ixlefen;

/**
 * Gives a presenter the user helper it reads the signed-in account from.
 */
public final class BaseInjector {

    public static void injectUserHelper(BasePresenter2<?> presenter, UserHelper userHelper) {
        presenter.userHelper = userHelper;
    }
}
