/*
 * Ends an RxJava stream when a lifecycle Observable emits, so one instance can be used in compose
 * on an Observable, Flowable, Single, Maybe or Completable. Observable and Flowable use takeUntil
 * on the lifecycle. Single and Maybe stop on the lifecycle's first item. Completable races the
 * upstream against the lifecycle. Equality and hash code follow the wrapped observable, so two
 * transformers built on the same lifecycle compare equal.
 */
package com.ixlefen;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import org.reactivestreams.Publisher;

public final class LifecycleTransformer<T>
    implements ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>,
    MaybeTransformer<T, T>, CompletableTransformer {
  public final Observable<?> lifecycleObservable;

  public LifecycleTransformer(Observable<?> observable) {
    // A null observable is rejected at construction, so the apply methods can use the field
    // without checks.
    ObjectChecks.requireNonNull(observable, "observable == null");
    this.lifecycleObservable = observable;
  }

  @Override public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.takeUntil(lifecycleObservable);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || LifecycleTransformer.class != o.getClass()) return false;

    LifecycleTransformer<?> that = (LifecycleTransformer<?>) o;

    return lifecycleObservable.equals(that.lifecycleObservable);
  }

  @Override public int hashCode() {
    return lifecycleObservable.hashCode();
  }

  @Override public String toString() {
    return "LifecycleTransformer{" +
        "observable=" + lifecycleObservable +
        '}';
  }

  @Override public Publisher<T> apply(Flowable<T> upstream) {
    // The conversion is needed because Flowable.takeUntil takes a Publisher; LATEST keeps only the
    // newest lifecycle emission under backpressure.
    Flowable<?> correctLifecycle = lifecycleObservable.toFlowable(BackpressureStrategy.LATEST);
    return upstream.takeUntil(correctLifecycle);
  }

  @Override public SingleSource<T> apply(Single<T> upstream) {
    // When the lifecycle emits first, RxJava ends the Single with a CancellationException instead
    // of a value.
    return upstream.takeUntil(lifecycleObservable.firstOrError());
  }

  @Override public MaybeSource<T> apply(Maybe<T> upstream) {
    // When the lifecycle emits first, the Maybe completes empty.
    return upstream.takeUntil(lifecycleObservable.firstElement());
  }

  @Override public CompletableSource apply(Completable upstream) {
    // Whichever source terminates first wins and the other is disposed; every lifecycle emission
    // goes through cancelCompletable.
    return Completable.ambArray(upstream,
        lifecycleObservable.flatMapCompletable(RxLifecycleUtils.cancelCompletable));
  }
}
