package com.ixlefen

/** Today's reading time in seconds, kept with the other daily counters. */
class TodayReadTimeTracker private constructor() {

    fun track(seconds: Int) {
        DailyControlPrefs.instance.putInt2(KEY, getReadTime() + seconds)
    }

    fun getReadTime(): Int = DailyControlPrefs.instance.getInt(KEY, 0)

    fun reset() {
        DailyControlPrefs.instance.putInt2(KEY, 0)
    }

    companion object {
        private const val KEY = "__read_time_today"

        @JvmField
        val INSTANCE = TodayReadTimeTracker()

        val instance: TodayReadTimeTracker
            get() = INSTANCE
    }
}
