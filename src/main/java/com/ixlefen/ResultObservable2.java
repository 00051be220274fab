/*
 * Turns a stream of Retrofit Responses into a stream of Result2 items, so that upstream failures
 * arrive as items and not as errors. Each Response becomes a success item; an upstream error
 * becomes an error item followed by completion.
 */
package com.ixlefen;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Response;

public final class ResultObservable2<T> extends Observable<Result2<T>> {
    public final Observable<Response<T>> source;

    public ResultObservable2(Observable<Response<T>> observable) {
        this.source = observable;
    }

    @Override
    public void subscribeActual(Observer<? super Result2<T>> observer) {
        this.source.subscribe(new ResultObserver(observer));
    }

    /**
     * Converts each upstream signal before passing it on to the downstream observer.
     */
    public static class ResultObserver<R> implements Observer<Response<R>> {
        public final Observer<? super Result2<R>> downstream;

        public ResultObserver(Observer<? super Result2<R>> observer) {
            this.downstream = observer;
        }

        @Override
        public void onNext(Response<R> response) {
            this.downstream.onNext(Result2.success(response));
        }

        /**
         * If emitting the error item throws, that throwable goes to downstream onError; if that
         * also throws, fatal errors are rethrown and both are otherwise reported together to
         * RxJavaPlugins. onComplete runs only after the error item was emitted without failing.
         */
        @Override
        public void onError(Throwable throwable) {
            try {
                this.downstream.onNext(Result2.error(throwable));
            } catch (Throwable nextError) {
                try {
                    this.downstream.onError(nextError);
                } catch (Throwable innerError) {
                    Exceptions.throwIfFatal(innerError);
                    RxJavaPlugins.onError(new CompositeException(nextError, innerError));
                }
                return;
            }
            this.downstream.onComplete();
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Passes the upstream disposable on unchanged, so disposing downstream cancels the
            // source directly.
            this.downstream.onSubscribe(disposable);
        }
    }
}
