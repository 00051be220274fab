/*
 * Runs submitted tasks on the executor unless an interceptor accepts them. Each running task is
 * tracked by its key until its run returns, and BaseTask instances then get onFinish in the same
 * runnable.
 */
package com.ixlefen

class TaskScheduler(var async: Boolean, var executor: TaskExecutor) {

    private val interceptors = LruCacheMap<String, ItemFilter>()
    private val runningTasks = LruCacheMap<String, TaggedRunnable>(true)

    fun submit(task: TaggedRunnable) {
        var isIntercepted = false
        // Every interceptor is asked, even after one has accepted, and one acceptance is enough to
        // drop the task.
        interceptors.values.forEach {
            if (it.accept(task)) {
                isIntercepted = true
            }
        }
        if (!isIntercepted) {
            executor.execute(object : Runnable {
                override fun run() {
                    runningTasks.put(task.taskKey(),

 task)
                    task.run()
                    runningTasks.remove(task.taskKey())
                    if (task is BaseTask) {
                        task.onFinish()
                    }
                }
            })
        }
    }

    companion object

    class Builder {
        var async: Boolean = false
        var executor: TaskExecutor? = null

        fun setExecutor(executor: TaskExecutor): Builder {
            this.executor = executor
            return this
        }

        fun build(): TaskScheduler {
            // Without setExecutor the default executor is used; async is passed through unchanged.
            return TaskScheduler(async, executor ?: bytedance.speech.main.n())
        }
    }
}
