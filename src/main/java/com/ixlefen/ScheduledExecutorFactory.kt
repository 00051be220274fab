/*
 * Supplies scheduled executors with five core threads, built by the given thread factory.
 */
package com.ixlefen

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory

internal class ScheduledExecutorFactory(
    private val keepAliveTime: Long,
    private val threadFactory: ThreadFactory
        ) : ExecutorStrategy {
    /**
     * Every call creates a new pool, so the caller owns it and must shut it down.
     */
    override fun get(): ScheduledExecutorService {
        // 核心线程数为 5
        val scheduledThreadPool = Executors.newScheduledThreadPool(5, threadFactory)
        return scheduledThreadPool
    }
}
