/*
 * Turns a stream of Retrofit responses into a stream of their bodies. Each successful response
 * emits its body, and the first unsuccessful one ends the stream with an HttpException. A
 * terminated flag in the wrapping observer then keeps later upstream completion or errors from
 * reaching the subscriber a second time.
 */
package com.ixlefen;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.adapter.rxjava2.HttpException;
import retrofit2.Response;

/**
 * Emits the body of each successful {@link Response}; an unsuccessful one is signalled as an
 * {@link HttpException}.
 */
public final class ResultObservable<T> extends Observable<T> {
  public final Observable<Response<T>> source;

  public ResultObservable(Observable<Response<T>> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    source.subscribe(new ResultObserver<>(observer));
  }

  public static class ResultObserver<R> implements Observer<Response<R>> {
    public final Observer<? super R> downstream;
    /**
     * Set once an HTTP error has been sent downstream; it blocks any further terminal events.
     */
    public boolean terminated;

    public ResultObserver(Observer<? super R> downstream) {
      this.downstream = downstream;
    }

    @Override public void onSubscribe(Disposable disposable) {
      downstream.onSubscribe(disposable);
    }

    @Override public void onNext(Response<R> result) {
      // isSuccessful covers status codes 200 to 299.
      if (result.isSuccessful()) {
        downstream.onNext(result.body());
      } else {
        terminated = true;
        Throwable t = new HttpException(result);
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          // Fatal errors are rethrown. Other errors are combined with the HTTP error and sent to
          // the global RxJava error handler, since the subscriber cannot receive them.
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }

    @Override public void onComplete() {
      if (!terminated) {
        downstream.onComplete();
      }
    }

    @Override public void onError(Throwable throwable) {
      // After termination, an upstream error is wrapped and sent to the global handler instead of
      // the subscriber.
      if (!terminated) {
        downstream.onError(throwable);
      } else {
        // This should never happen! onNext handles and forwards errors automatically.
        Throwable broken = new AssertionError(
            "This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(throwable);
        RxJavaPlugins.onError(broken);
      }
    }
  }
}
