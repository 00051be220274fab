package com.sollalix.zhuishushenqi.shortvideo.manager

import com.ixlefen.AppConfigUtil
import com.ixlefen.GlobalConfig

/**
 * How the read history keeps short videos, from the app's online config: all cleared at once, or
 * each kept for some hours (24 when not configured).
 */
object VideoConfig {

    @JvmStatic
    fun shouldClearAllHistory(): Boolean = config("video_history_clear_all") == "1"

    @JvmStatic
    fun historyKeepHours(): Int = config("video_history_keep_hours")?.toIntOrNull() ?: 24

    private fun config(key: String): String? = AppConfigUtil.getConfig(GlobalConfig.getInstance().context, key)

    /** The keep time the history screen tells the user about. */
    val requestPrice = HistoryKeepTime()

    class HistoryKeepTime {
        /** Runs the block once the keep time is known (it is read from the local config). */
        fun load(block: () -> Unit) {
            block()
        }

        fun getExpireHours(): Int = historyKeepHours()
    }
}
