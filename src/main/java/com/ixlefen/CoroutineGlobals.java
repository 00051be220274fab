package com.ixlefen;

/**
 * State the coroutine machinery shares per thread.
 */
public final class CoroutineGlobals {
    public static final EventLoopHolder eventLoopHolder = new EventLoopHolder();

    private CoroutineGlobals() {
    }

    /** Each thread's own event loop, made on its first use and bound to that thread. */
    public static final class EventLoopHolder {
        private final ThreadLocal<UseCountedDispatcher> loops = new ThreadLocal<>();

        public UseCountedDispatcher getEventLoop() {
            UseCountedDispatcher loop = loops.get();
            if (loop == null) {
                loop = ThreadDispatcherFactory.createDispatcher();
                loops.set(loop);
            }
            return loop;
        }
    }
}
