package com.ixlefen;

/**
 * A view that shows the errors its presenter reports: a message, or a server code with its message.
 */
public interface ErrorDisplay {
    void showErrorMsg(String errorMsg);

    void showErrorMsg(int code, String errorMsg);
}
