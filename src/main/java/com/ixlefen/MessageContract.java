package com.ixlefen;

/**
 * What a screen's presenter offers the screen: it is handed the screen when the view is ready and
 * let go when the screen ends. Every PresenterContract is one.
 */
public interface MessageContract<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
