package com.ixlefen;

/** A presenter that holds its view between attachView and detachView. */
public class BasePresenter2<T extends BaseView> implements PresenterContract<T> {

    /** The attached view; subclasses read it as mView, view or b. */
    public T mView;
    public T view;
    public T b;

    @Override
    public void attachView(T view) {
        this.mView = view;
        this.view = view;
        this.b = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        this.view = null;
        this.b = null;
    }
}
