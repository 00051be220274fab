/*
 * Handles the single tick of BookCityBrowseTimer's timer: onNext completes the rw-bookcity task,
 * and both completion and error release the shared subscriber through cancelTimer.
 */
package com.ixlefen;

import io.reactivex.subscribers.DisposableSubscriber;

public final class TimerSubscriber extends DisposableSubscriber<Long> {
    @Override
    public void onComplete() {
        BookCityBrowseTimer.INSTANCE.cancelTimer();
    }

    @Override
    public void onError(Throwable th) {
        BookCityBrowseTimer.INSTANCE.cancelTimer();
    }

    @Override
    public void onNext(Long l) {
        AppStats.instance.completeTask("rw-bookcity");
    }
}
