package com.ixlefen;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * The presenters' stream transformers: work on the io scheduler with results on the main thread,
 * and an end to the stream when the view (an activity or fragment) is destroyed. Each one fits
 * any of the five reactive types.
 */
public class RxTransformers {

    /** Applies the schedulers and/or ends the stream when the lifecycle emits (never, if null). */
    public static final class Composer<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {
        private final boolean schedulers;
        private final Observable<?> end;

        Composer(boolean schedulers, Observable<?> end) {
            this.schedulers = schedulers;
            this.end = end;
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            Flowable<T> flow = schedulers ? upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) : upstream;
            return end == null ? flow : flow.takeUntil(end.toFlowable(BackpressureStrategy.LATEST));
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            Observable<T> flow = schedulers ? upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) : upstream;
            return end == null ? flow : flow.takeUntil(end);
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            Single<T> flow = schedulers ? upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) : upstream;
            return end == null ? flow : flow.takeUntil(end.firstOrError());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            Maybe<T> flow = schedulers ? upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) : upstream;
            return end == null ? flow : flow.takeUntil(end.firstElement());
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            Completable flow = schedulers ? upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) : upstream;
            return end == null ? flow : flow.ambWith(end.firstElement().ignoreElement());
        }
    }

    /** Emits once when the view's lifecycle reaches ON_DESTROY; null for a view without one. */
    private static Observable<Object> destroyOf(Object view) {
        if (!(view instanceof LifecycleOwner)) {
            return null;
        }
        Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        return Observable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    // ---- schedulers only ----

    public static <T> Composer<T> applySchedulers() {
        return new Composer<>(true, null);
    }

    public static <T> Composer<T> ioToMain() {
        return applySchedulers();
    }

    public static <T> Composer<T> ioMain() {
        return applySchedulers();
    }

    public static <T> Composer<T> applyCommon() {
        return applySchedulers();
    }

    public static <T> Composer<T> transformer() {
        return applySchedulers();
    }

    public static <T> Composer<T> defaultTransformer() {
        return applySchedulers();
    }

    public static <T> Composer<T> completableIoToMain() {
        return applySchedulers();
    }

    // ---- the view's lifecycle only ----

    public static <T> Composer<T> bindLifecycle(Object view) {
        return new Composer<>(false, destroyOf(view));
    }

    public static <T> Composer<T> bindToLifecycle(Object view) {
        return bindLifecycle(view);
    }

    public static <T> Composer<T> lifecycle(Object view) {
        return bindLifecycle(view);
    }

    public static <T> Composer<T> observableLifecycle(Object view) {
        return bindLifecycle(view);
    }

    public static <T> Composer<T> bindUntilDetach(Object view) {
        return bindLifecycle(view);
    }

    // ---- both ----

    public static <T> Composer<T> bindView(Object view) {
        return new Composer<>(true, destroyOf(view));
    }

    public static <T> Composer<T> bindToView(Object view) {
        return bindView(view);
    }

    public static <T> Composer<T> bindViewWithSchedulers(Object view) {
        return bindView(view);
    }

    public static <T> Composer<T> bindToViewLoading(Object view) {
        return bindView(view);
    }

    public static <T> Composer<T> applySchedulers(Object view) {
        return bindView(view);
    }

    public static <T> Composer<T> bindViewOnce(Object view) {
        return bindView(view);
    }

    /** The responses go on as they are; the callers check them. */
    public static <T> Composer<T> handleResponse() {
        return new Composer<>(false, null);
    }
}
