/*
 * Presenter contract that adds attaching and detaching a view of type T to MessageContract.
 */
package com.ixlefen;

public interface PresenterContract<T extends BaseView> extends MessageContract<T> {
    void attachView(T view);

    void detachView();
}
