package com.ixlefen;

/** A presenter that holds its view between attachView and detachView. */
public class BasePresenter2<T extends BaseView> implements PresenterContract<T> {

    /** The attached view; subclasses read it as mView, view, b or errorDisplay. */
    public T mView;
    public T view;
    public T b;
    public T errorDisplay;

    @Override
    public void attachView(T view) {
        this.mView = view;
        this.view = view;
        this.b = view;
        this.errorDisplay = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        this.view = null;
        this.b = null;
        this.errorDisplay = null;
    }
}
