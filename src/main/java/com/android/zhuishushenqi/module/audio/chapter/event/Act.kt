/*
 * Keeps a numbered, in-memory chapter error log. recordError appends steps to a shared
 * StringBuilder while logging is switched on. flushRecord returns that text and restarts the log,
 * and close empties it. Each message also goes to the debug logger under a single tag.
 */
package com.android.zhuishushenqi.module.audio.chapter.event

import com.ixlefen.ChapterSource
import com.ixlefen.Logger4
import com.ixlefen.SwitchUtils
import java.util.concurrent.atomic.AtomicInteger

object Act : ChapterSource {
    /** The object itself, under the name its callers read it by. */
    @JvmField
    val instance = this

    /**
     * The builder is created on first use with its start marker. flushRecord puts that marker
     * back, while close leaves the builder empty.
     */
    val actRecord: StringBuilder by lazy {
        StringBuilder("chapter_error_log:start:")
    }

    val actStep: AtomicInteger by lazy {
        AtomicInteger(0)
    }

    /** The names the Java player calls these by. */
    fun log(msg: String?) = logMessage(msg)

    fun finish() = flushRecord()

    fun logMessage(msg: String?): String? {
        Logger4.logDebug("ChapterLogger", msg)
        return msg
    }

    override fun close(): Boolean {
        val st = actRecord;
        st.clear();
        val step = actStep;
        step.set(0);
        return super.close()
    }

    fun recordError(errorMessage: String): String {
        if (!SwitchUtils.isLogEnabled()) {
            return errorMessage
        }
        // After each reset, the counter numbers entries from 1, so the first call appends a line
        // like -> 1 - msg ->. When logging is off, nothing is appended and the counter does not
        // change.
        val currentStep = actStep.incrementAndGet()
        actRecord.append("\n-> ").append(currentStep).append(" - ").append(errorMessage)
            .append(" ->")
        logMessage(errorMessage)
        return errorMessage
    }

    // Returns the collected record (or "") and resets the log to its start marker
    fun flushRecord(): String {
        var recordString = ""
        try {
            if (SwitchUtils.isLogEnabled() && actRecord.length > 0) {
                recordString = actRecord.toString()
                logMessage(recordString)
            }

            actRecord.clear()
            actRecord.append("chapter_error_log:start:")
            actStep.set(0)
        } catch (e: Exception) {
            return recordString
        }

        return recordString
    }
}
