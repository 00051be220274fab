/*
 * Tracks a daily reading task and the time read toward it for each user. Both are stored as JSON
 * strings in SharedPreferences, under keys suffixed with the user id and stamped with today's
 * date. restoreTodayProgress loads the in-memory taskTime and totalTime from those records,
 * saveTodayTask stores a task, and addReadTime adds time to the count. getProgress turns the two
 * values into a percentage. Once the count reaches the task length, completeTask reports the task
 * to TurnTable and clears both records.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.turntable.util

import com.sollalix.zhuishushenqi.reader.txtreader.turntable.data.TurntableReaderTask
import com.sollalix.zhuishushenqi.util.GsonHelper
import com.ixlefen.Logger2
import com.ixlefen.GlobalConfig
import com.ixlefen.SharedPreferencesUtil
import com.ixlefen.UserHelper

import java.text.SimpleDateFormat
import java.util.Date

object ReaderTaskManager {

    /**
     * Lets Java callers reach the singleton as ReaderTaskManager.instance; it is the object
     * itself.
     */
    @JvmField
    val instance: ReaderTaskManager = this

    /**
     * Task length taken from getTime and multiplied by 60 before it is compared with totalTime; it
     * stays 0 until a task is restored or saved.
     */
    private var taskTime = 0L
    /**
     * Today's accumulated read time, mirrored in the __TODAY_READ_TIME record.
     */
    private var totalTime = 0L

    fun restoreTodayProgress() {
        // Keys carry the current userId, so each user reads and writes separate records.
        val strTask = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().context, "__TODAY_READ_TASK" + UserHelper.getInstance().userId, "")
        val readTask: TodayReadTask? = if (strTask.isEmpty()) null else GsonHelper.fromJson(strTask, TodayReadTask::class.java)
        // A missing record yields null, which never equals today's date, so an empty or stale task
        // record is blanked.
        if (readTask?.toady != getTodayDate()) {
            SharedPreferencesUtil.putString(GlobalConfig.getInstance().context, "__TODAY_READ_TASK" + UserHelper.getInstance().userId, "")
        } else {
            // readTask is non-null here, because a null would have taken the other branch.
            taskTime = readTask!!.TurntableReaderTask.getTime().toLong()
        }

        val strTime = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().context, "__TODAY_READ_TIME" + UserHelper.getInstance().userId, "")
        val readTime: TodayReadTime? = if (strTime.isEmpty()) null else GsonHelper.fromJson(strTime, TodayReadTime::class.java)
        // A missing or stale time record resets totalTime to 0; a record from today restores its
        // count.
        if (readTime?.toady != getTodayDate()) {
            SharedPreferencesUtil.putString(GlobalConfig.getInstance().context, "__TODAY_READ_TIME" + UserHelper.getInstance().userId, "")
            totalTime = 0
        } else {
            totalTime = readTime!!.times
        }
    }

    /**
     * Does nothing when no task is stored. Both records are blanked and totalTime is zeroed only
     * inside the callback passed to TurnTable.instance.completeTask.
     */
    fun completeTask() {
        val strTask = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().context, "__TODAY_READ_TASK" + UserHelper.getInstance().userId, "")
        val readTask: TodayReadTask? = if (strTask.isEmpty()) null else GsonHelper.fromJson(strTask, TodayReadTask::class.java)
        if (readTask != null) {
            TurnTable.instance.completeTask(readTask.TurntableReaderTask.action, readTask.TurntableReaderTask.taskVersion) {
                SharedPreferencesUtil.putString(GlobalConfig.getInstance().context, "__TODAY_READ_TASK" + UserHelper.getInstance().userId, "")
                SharedPreferencesUtil.putString(GlobalConfig.getInstance().context, "__TODAY_READ_TIME" + UserHelper.getInstance().userId, "")
                setTotalTime(0)
            }
        }
    }

    // Percentage of today's task time read so far, capped at 100
    fun getProgress(): Int {
        // Example: taskTime 10 and totalTime 300 give 300*100/600 = 50. A taskTime of 0 makes the
        // Long divisor zero, which throws ArithmeticException.
        val progress = (totalTime * 100 / (taskTime * 60)).toInt()
        Logger2.debug("ReaderTaskManager", "totalTime: $totalTime  taskTime: $taskTime progress: $progress")
        // At 100 or more the call also runs completeTask before returning the cap.
        return if (progress < 100) progress else {
            completeTask()
            100
        }
    }

    fun setTotalTime(totalTime: Long) {
        this.totalTime = totalTime
    }

    fun isTotalTimeZero(): Boolean {
        return totalTime == 0L
    }

    fun getTodayDate(): String {
        // Uses the default locale and time zone, so stored records go stale at local midnight.
        return SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
    }

    fun hasTodayTask(): Boolean {
        // True for any stored task record, whatever its date.
        val str = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().context, "__TODAY_READ_TASK" + UserHelper.getInstance().userId, "")
        val readTask: TodayReadTask? = if (str.isEmpty()) null else GsonHelper.fromJson(str, TodayReadTask::class.java)
        return readTask != null
    }

    fun saveTodayTask(task: TurntableReaderTask) {
        val str = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().context, "__TODAY_READ_TASK" + UserHelper.getInstance().userId, "")
        val readTask: TodayReadTask? = if (str.isEmpty()) null else GsonHelper.fromJson(str, TodayReadTask::class.java)
        // Overwrites when the stored record is missing, from another day, or for a different
        // action. Saving the same action again on the same day keeps the old record and taskTime.
        if (readTask?.toady != getTodayDate() || readTask!!.TurntableReaderTask.action != task.action) {
            SharedPreferencesUtil.putString(GlobalConfig.getInstance().context, "__TODAY_READ_TASK" + UserHelper.getInstance().userId,
                    GsonHelper.toJson(TodayReadTask(getTodayDate(), task)))
            taskTime = task.getTime().toLong()
        }
    }

    fun addReadTime(min: Int) {
        // Time is added only while a task record exists.
        if (hasTodayTask()) {
            val strTime = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().context, "__TODAY_READ_TIME" + UserHelper.getInstance().userId, "")
            val readTime = if (strTime.isEmpty()) null else GsonHelper.fromJson(strTime, TodayReadTime::class.java)
            // Example: a stored 30 for today plus min 5 gives 35; a missing record or one from
            // another day restarts the count at min.
            totalTime = if (readTime?.toady != getTodayDate()) min.toLong() else (readTime?.times ?: 0) + min.toLong()
            SharedPreferencesUtil.putString(GlobalConfig.getInstance().context, "__TODAY_READ_TIME" + UserHelper.getInstance().userId, GsonHelper.toJson(TodayReadTime(getTodayDate(), totalTime)))
            // The test is strict: with taskTime 10 the task completes only once totalTime passes
            // 600, although getProgress already returns 100 at exactly 600.
            if (totalTime > taskTime * 60) {
                completeTask()
            }
        }

    }

    /**
     * Stored pair of a date stamp and the task; equality and hash compare both fields.
     */
    class TodayReadTask constructor(val toady: String, val TurntableReaderTask: TurntableReaderTask) {
        override fun equals(other: Any?): Boolean {
            return if (this === other) true else other is TodayReadTask && this.toady == other.toady && this.TurntableReaderTask == other.TurntableReaderTask
        }

        override fun hashCode(): Int {
            return this.toady.hashCode() * 31 + this.TurntableReaderTask.hashCode()
        }

        override fun toString(): String {
            return "TodayReadTask(toady=$toady, TurntableReaderTask=$TurntableReaderTask)"
        }

    }

    /**
     * Stored pair of a date stamp and the accumulated time; equality and hash compare both fields.
     */
    class TodayReadTime constructor(val toady: String, val times: Long) {
        override fun equals(other: Any?): Boolean {
            return if (this === other) true else other is TodayReadTime && this.toady == other.toady && this.times == other.times
        }

        override fun hashCode(): Int {
            return this.toady.hashCode() * 31 + this.times.hashCode()
        }

        override fun toString(): String {
            return "TodayReadTime(toady=$toady, times=$times)"
        }
    }
}
