/*
 * Supplies Scheduler instances that run a Function0 after a delay. SchedulerDefaults fills in a
 * zero delay when asked.
 */
package com.ixlefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 调度器提供者
 */
public interface SchedulerProvider {
    interface Scheduler {
        void schedule(long delay, Function0<Unit> work);

        final class SchedulerDefaults {
            public static void schedule(Scheduler task, long delay, Function0 work, int mask, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submit");
                } else {
                    // Bit 0 of mask replaces delay with 0. For example, mask 1 with delay 500
                    // schedules with 0. A non-null obj throws before anything is scheduled.
                    if ((mask & 1) != 0) {
                        delay = 0L;
                    }

                    task.schedule(delay, work);
                }
            }
        }
    }

    Scheduler createScheduler();
}
