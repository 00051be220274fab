package com.ixlefen;

/**
 * A view that a presenter drives: it shows the errors the presenter reports, a message or a
 * server code with its message. Views that show none keep the defaults, which ignore them.
 */
public interface BaseView {
    default void showErrorMsg(String errorMsg) {
    }

    default void showErrorMsg(int code, String errorMsg) {
    }
}
