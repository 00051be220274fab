package com.ixlefen;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter that holds its view between attachView and detachView, with the requests running
 * for it, which end when the view goes. Subclasses read the view as mView, view, attachedView or
 * errorDisplay, and implement the raw PresenterContract, so attachView takes any BaseView.
 */
public class BaseViewPresenter<T extends BaseView> {

    public T mView;
    public T view;
    public T attachedView;
    public T errorDisplay;
    /** The signed-in account helper, set by BaseInjector. */
    public UserHelper userHelper;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public void attachView(BaseView view) {
        this.mView = (T) view;
        this.view = (T) view;
        this.attachedView = (T) view;
        this.errorDisplay = (T) view;
    }

    public void detachView() {
        clearSubscriptions();
        this.mView = null;
        this.view = null;
        this.attachedView = null;
        this.errorDisplay = null;
    }

    /** Keeps a running request, so it is cancelled with the view. */
    public void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }

    public void clearSubscriptions() {
        subscriptions.clear();
    }
}
