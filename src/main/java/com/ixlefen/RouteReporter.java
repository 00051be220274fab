package com.ixlefen;

/**
 * Counts the API's error answers: after three in a row outside tolerant mode it asks the server
 * whether tolerant mode is open and enters it if so; reset leaves tolerant mode and starts over.
 */
public class RouteReporter implements Resettable {
    public final SearchInputView resolver;
    public int errorCount;

    public RouteReporter(SearchInputView resolver) {
        this.resolver = resolver;
    }

    /** Counts one error; answers whether tolerant mode is on. */
    @Override
    public synchronized boolean isEnabled() {
        if (++errorCount >= 3) {
            errorCount = 0;
            resolver.checkSwitch(new TolerantUrlService.SwitchCallback() {
                @Override
                public void onResult(boolean opened) {
                    if (opened) {
                        resolver.enterTolerantMode();
                    }
                }
            });
        }
        return resolver.isTolerantMode();
    }

    @Override
    public synchronized void reset() {
        errorCount = 0;
        resolver.exitTolerantMode();
    }
}
