// Stand-in for ZSThreadFactory (not served by any reachable registry): thread factories that name their threads by pool.
package com.android.base;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ZSThreadFactory implements ThreadFactory {
    private final String prefix;
    private final AtomicInteger count = new AtomicInteger();

    private ZSThreadFactory(String name) {
        this.prefix = "zs-" + name + "-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + count.incrementAndGet());
    }

    public static ThreadFactory bookshelf() {
        return new ZSThreadFactory("bookshelf");
    }

    public static ThreadFactory db() {
        return new ZSThreadFactory("db");
    }

    public static ThreadFactory fix() {
        return new ZSThreadFactory("fix");
    }

    public static ThreadFactory scan() {
        return new ZSThreadFactory("scan");
    }

    public static ThreadFactory scanControl() {
        return new ZSThreadFactory("scan-control");
    }

    public static ThreadFactory common() {
        return new ZSThreadFactory("common");
    }
}
