package com.ixlefen;

public final class ReaderFactory3 implements ComponentFactory {

    /**
     * Returns a new ReaderImpl on every call; nothing is cached.
     */
    public static ReaderImpl create() {
        return new ReaderImpl();
    }
}
