/*
 * Measures the milliseconds since a start time read from TimeSource's monotonic clock.
 */
package com.ixlefen

class ElapsedTimer(private var timestamp: Long) {
    fun elapsed(): Long = TimeSource.INSTANCE.monotonicMillis() - timestamp

    companion object {
        fun create(): ElapsedTimer = ElapsedTimer(TimeSource.INSTANCE.monotonicMillis())
    }
}
