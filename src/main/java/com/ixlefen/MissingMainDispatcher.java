package com.ixlefen;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Stands where no Main dispatcher could be made: every use fails with the reason it is missing.
 */
public final class MissingMainDispatcher extends MainCoroutineDispatcher {
    private final Throwable cause;
    private final String errorHint;

    public MissingMainDispatcher(Throwable cause, String errorHint) {
        this.cause = cause;
        this.errorHint = errorHint;
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return this;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        throw missing();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        throw missing();
    }

    private IllegalStateException missing() {
        if (cause == null) {
            MainDispatcherFallback.throwMissingMainDispatcher();
        }
        String message = "Module with the Main dispatcher had failed to initialize" + (errorHint != null ? ". " + errorHint : "");
        return new IllegalStateException(message, cause);
    }

    @Override
    public String toString() {
        return "Dispatchers.Main[missing" + (cause != null ? ", cause=" + cause : "") + ']';
    }
}
