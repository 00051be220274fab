package com.ixlefen;

/** What a presenter may tell the screen it drives; a screen that shows no errors keeps the defaults. */
public interface BaseView {

    default void showErrorMsg(String msg) {
    }

    default void showErrorMsg(int code, String msg) {
    }
}
