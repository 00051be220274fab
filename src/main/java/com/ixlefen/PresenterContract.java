package com.ixlefen;

/**
 * attachView and detachView pair up; T must extend BaseView.
 */
public interface PresenterContract<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
