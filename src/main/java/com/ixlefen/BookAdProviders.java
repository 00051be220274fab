package com.ixlefen;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** The shared BookAdProvider: resumes a continuation with Unit once its delay has passed. */
public final class BookAdProviders implements BookAdProvider {

    public static final BookAdProvider DEFAULT = new BookAdProviders();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "book-ad-delay");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void awaitDelay(long delay, ResumableContinuation<? super Unit> continuation) {
        ScheduledFuture<?> future = timer.schedule(() -> continuation.resumeWith(Unit.INSTANCE),
                Math.max(0L, delay), TimeUnit.MILLISECONDS);
        continuation.invokeOnCancellation(cause -> {
            future.cancel(false);
            return Unit.INSTANCE;
        });
    }
}
