package com.ixlefen;

/** What a presenter may tell the screen it drives. */
public interface BaseView {

    void showErrorMsg(String msg);

    void showErrorMsg(int code, String msg);
}
