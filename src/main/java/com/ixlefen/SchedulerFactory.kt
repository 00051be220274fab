/*
 * Hands out schedulers that run delayed callbacks on an executor taken from the injected strategy.
 * Each createScheduler call builds a new scheduler, which asks the strategy for its executor once.
 * schedule wraps each callback so that a throw is printed rather than propagated out of the
 * executor thread.
 */
package com.ixlefen

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 调度器工厂类
 *
 * 实现SchedulerProvider接口，用于创建调度器实例
 * 将执行器策略与调度器绑定，并处理异常安全的任务执行
 *
 * @property executorStrategy 执行器策略，提供ScheduledExecutorService
 */
class SchedulerFactory(
    private val executorStrategy: ExecutorStrategy
) : SchedulerProvider {

    override fun createScheduler(): SchedulerProvider.Scheduler {
        return SchedulerImpl(executorStrategy)
    }

    /**
     * 调度器实现类
     *
     * 实现Scheduler接口，使用ScheduledExecutorService执行延迟任务
     * 支持在执行器不可用时安全地跳过任务
     *
     * @property strategy 执行器策略
     */
    private class SchedulerImpl(
        private val strategy: ExecutorStrategy
    ) : SchedulerProvider.Scheduler {

        @Volatile
        private var executor: ScheduledExecutorService? = strategy.get()

        private val lock = Any()

        /**
         * 调度延迟任务
         *
         * @param delayMs 延迟毫秒数
         * @param task 要执行的任务回调
         */
        override fun schedule(delayMs: Long, task: () -> Unit) {
            if (executor != null) {
                synchronized(lock) {
                    // The returned future is discarded, so callers cannot cancel a scheduled task
                    // through this interface.
                    executor?.schedule(TaskRunnableFactory.wrap(task), delayMs, TimeUnit.MILLISECONDS)
                }
            }
        }

        /**
         * 任务Runnable工厂
         *
         * 将任务回调包装为Runnable
         */
        private companion object TaskRunnableFactory {

            /**
             * 创建安全的Runnable
             *
             * @param task 任务回调
             * @return 包装后的Runnable
             */
            fun wrap(task: () -> Unit): Runnable {
                return SafeRunnable(task)
            }

            /**
             * 安全的Runnable
             *
             * 包装任务回调并捕获异常
             * 防止任务异常影响调度器稳定性
             *
             * @property task 任务回调
             */
            private class SafeRunnable(
                private val task: () -> Unit
            ) : Runnable {
                /**
                 * Catching Throwable prints errors as well, since a scheduled task's exception
                 * would otherwise sit unread in its discarded future.
                 */
                override fun run() {
                    try {
                        task()
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
            }
        }
    }
}
