package com.ixlefen;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The base of the presenters (each implements PresenterContract): holds the attached view (under each name the presenters read it
 * by) and the requests running for it, which end when the view goes.
 */
public class BasePresenter2<V extends BaseView> {
    public V view;
    public V mView;
    public V b;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /** Takes any view, as the raw PresenterContract the presenters implement passes it. */
    @SuppressWarnings("unchecked")
    public void attachView(BaseView view) {
        this.view = (V) view;
        this.mView = (V) view;
        this.b = (V) view;
    }

    public void detachView() {
        clearSubscriptions();
        this.view = null;
        this.mView = null;
        this.b = null;
    }

    /** Keeps a running request, so it is cancelled with the view. */
    public void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }

    public void clearSubscriptions() {
        subscriptions.clear();
    }
}
