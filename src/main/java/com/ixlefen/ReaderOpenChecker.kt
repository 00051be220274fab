package com.ixlefen

import android.os.SystemClock

/**
 * Guards the shelf against opening the reader twice from one double tap.
 */
object ReaderOpenChecker {

    private const val MIN_INTERVAL_MS = 800L

    private var lastOpen = 0L

    /**
     * True when a reader was opened less than 800 ms ago, so this open is to be dropped; otherwise
     * the open is noted and false is returned.
     */
    @JvmStatic
    fun isOpenTooSoon(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastOpen != 0L && now - lastOpen < MIN_INTERVAL_MS) {
            return true
        }
        lastOpen = now
        return false
    }
}
