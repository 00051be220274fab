package com.ixlefen;

import java.util.concurrent.TimeUnit;

public final class IoSchedulerFactory {
    public static final SchedulerProvider createIoScheduler() {
        // One minute, 60000 ms, passed as the executor factory's expiry.
        long expiredTime = TimeUnit.MINUTES.toMillis(1);
        ScheduledExecutorFactory factory =
                new ScheduledExecutorFactory(expiredTime, new bytedance.speech.main.n0("IO"));
        return new SchedulerFactory(factory);
    }

}
