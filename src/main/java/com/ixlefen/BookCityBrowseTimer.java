/*
 * Completes the rw-bookcity task after ten seconds of browsing. startBrowse arms a one-shot RxJava
 * timer, and the tick reaches TimerSubscriber, which reports the task as complete. endBrowse
 * disposes a pending timer so an earlier exit stops the tick. The subscriber sits in a static
 * field shared with TimerSubscriber, which clears it on completion or error.
 */
package com.ixlefen;

import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.TimeUnit;

public final class BookCityBrowseTimer {
    public static final BookCityBrowseTimer INSTANCE = new BookCityBrowseTimer();
    public static DisposableSubscriber<Long> timerSubscriber;

    public final void startBrowse() {
        // Nothing is armed unless AppStats reports the rw-bookcity task as still available.
        if (AppStats.instance.isTaskAvailable("rw-bookcity")) {
            Logger4.logDebug("TaskHelper", "startBrowseBookCity");
            timerSubscriber = new TimerSubscriber();
            Flowable.timer(10, TimeUnit.SECONDS).subscribe(timerSubscriber);
        }
    }

    public final void endBrowse() {
        Logger4.logDebug("TaskHelper", "endBrowseBookCity");
        cancelTimer();
    }

    public final void cancelTimer() {
        DisposableSubscriber<Long> disposableSubscriber = timerSubscriber;
        if (disposableSubscriber != null) {
            if (!disposableSubscriber.isDisposed()) {
                disposableSubscriber.dispose();
            }
            // Clearing the field lets later cancelTimer calls see no pending timer.
            timerSubscriber = null;
        }
    }
}
