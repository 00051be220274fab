// Stand-in for the speech SDK thread factory: named daemon threads.
package bytedance.speech.main;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class n0 implements ThreadFactory {

    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public n0(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
