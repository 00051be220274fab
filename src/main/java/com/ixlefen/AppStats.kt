package com.ixlefen

/**
 * The red-packet task state of this run: the user's level and strategy, the read seconds that the
 * server has taken today, and the task actions, reported through GoldCoinTaskManager.
 */
object AppStats {
    @JvmField
    val instance: AppStats = this

    private var currentLevel = 0
    private var strategyNumber = 0
    private var readDuration = 0

    fun getCurrentLevel(): Int = currentLevel

    fun setUserLevel(level: Int) {
        currentLevel = level
    }

    fun getStrategyNumber(): Int = strategyNumber

    fun getReadDuration(): Int = readDuration

    /** A task can be done while the fetched task list says it is not completed. */
    fun isTaskAvailable(action: String): Boolean = !GoldCoinTaskManager.isTaskCompleted(action)

    fun completeTask(action: String) {
        GoldCoinTaskManager.reportCompleteTask(action, null)
    }

    fun record(action: String) = completeTask(action)

    fun report(action: String) = completeTask(action)

    fun refreshTaskCount() {
        GoldCoinTaskManager.prefetchTaskList()
    }

    /** Sends the read seconds; the callback gets success and the seconds sent. */
    fun reportReadDuration(seconds: Int, bookId: String?, fromPause: Boolean, callback: (Boolean, Int) -> Boolean) {
        val request = GoldCoinTaskRequester.postReadTime2(seconds, bookId, null)
        if (request == null) {
            callback(false, seconds)
            return
        }
        request.subscribe({ bean ->
            val ok = bean.ecode == 0
            if (ok) readDuration = bean.readTime
            callback(ok, seconds)
        }, { callback(false, seconds) })
    }

    /** Drops what the last account's state left, before a new login. */
    fun flush() {
        readDuration = 0
    }

    fun reset() {
        currentLevel = 0
        strategyNumber = 0
    }
}
