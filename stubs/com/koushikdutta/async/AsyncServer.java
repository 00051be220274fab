// Stand-in for AndroidAsync AsyncServer (not served as a JVM library): one thread that runs the posted work in order.
package com.koushikdutta.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class AsyncServer {
    private final AtomicLong bytesSent = new AtomicLong();
    private volatile Thread affinity;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AsyncServer");
        thread.setDaemon(true);
        affinity = thread;
        return thread;
    });

    /** The server's thread, or null before it has run anything. */
    public Thread d() {
        return affinity;
    }

    /** Runs the runnable on the server's thread. */
    public void n(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Counts bytes sent. */
    public void j(int bytes) {
        bytesSent.addAndGet(bytes);
    }

}
