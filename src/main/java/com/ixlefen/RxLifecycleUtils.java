/*
 * Shared RxJava function and predicate constants: one maps an error to a Boolean, one passes only
 * true values, and one turns any value into a Completable that fails with CancellationException.
 */
package com.ixlefen;

import com.trello.rxlifecycle2.OutsideLifecycleException;

import io.reactivex.Completable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.CancellationException;

public final class RxLifecycleUtils {

    // Swallows OutsideLifecycleException as TRUE, rethrows anything else
    public static final Function<Throwable, Boolean> outsideLifecycleHandler = new Function<Throwable, Boolean>() {
        @Override
        public Boolean apply(Throwable throwable) throws Exception {
            if (!(throwable instanceof OutsideLifecycleException)) {
                // Exceptions.propagate always throws, wrapping checked exceptions in a
                // RuntimeException, so the FALSE return is not reached.
                Exceptions.propagate(throwable);
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }
    };
    public static final Predicate<Boolean> isTrue = new Predicate<Boolean>() {
        @Override
        public boolean test(Boolean value) throws Exception {
            // Unboxes the value, so a null Boolean would throw NullPointerException.
            return value.booleanValue();
        }
    };
    public static final Function<Object, Completable> cancelCompletable = new Function<Object, Completable>() {
        @Override
        public Completable apply(Object ignored) throws Exception {
            return Completable.error(new CancellationException());
        }
    };
}
