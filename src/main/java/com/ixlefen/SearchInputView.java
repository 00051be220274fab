package com.ixlefen;

public interface SearchInputView {

    /**
     * Returns the URL to request (rewritten to the backup host in tolerant mode) and "true" or
     * "false" for whether the URL is one that tolerant mode reroutes.
     */
    String[] resolveUrl(String url);

    boolean isTolerantMode();

    void exitTolerantMode();

    void enterTolerantMode();

    void checkSwitch(TolerantUrlService.SwitchCallback callback);
}
