package com.ixlefen;

public abstract class ThreadProvider {
    public static class DelayedTask {
    }

    public abstract Thread getThread();
}
