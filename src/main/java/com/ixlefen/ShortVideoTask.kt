package com.ixlefen

/**
 * The turntable task a short-video page was opened for: its action, version and the seconds of
 * watching it asks for.
 */
class ShortVideoTask(val action: String, val version: Int, val time: Int) {

    fun hasPlayedTime(): Boolean = time > 0

    /** The share of the asked time that the played seconds cover, 0 to 100. */
    fun getProgressPercent(playedSeconds: Int): Int =
        if (time > 0) (playedSeconds * 100 / time).coerceIn(0, 100) else 0
}
