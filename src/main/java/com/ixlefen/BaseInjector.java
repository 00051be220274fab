package com.ixlefen;

/**
 * Gives a presenter the user helper it reads the signed-in account from. Objects that are not
 * presenters keep none.
 */
public final class BaseInjector {

    public static void injectUserHelper(Object instance, UserHelper userHelper) {
        if (instance instanceof BaseViewPresenter) {
            ((BaseViewPresenter<?>) instance).userHelper = userHelper;
        }
    }
}
