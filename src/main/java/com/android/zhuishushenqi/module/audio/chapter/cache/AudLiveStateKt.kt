@file:JvmName("AudLiveStateKt")

package com.android.zhuishushenqi.module.audio.chapter.cache

import com.ixlefen.ReaderManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * -1 marks the not-live state. nextIndex right after a reset yields 0, and resetAndGetIndex
 * returns the previous index.
 */
private val AUD_LIVE:Lazy<AtomicInteger> = lazy {
    AtomicInteger(-1)
}

fun getLiveCounter():AtomicInteger = AUD_LIVE.value

fun resetAndGetIndex():Int = getLiveCounter().getAndSet(-1)

fun nextIndex():Int = getLiveCounter().incrementAndGet()

fun isLive():Boolean = getLiveCounter().get() != -1

fun getBookId():String?{
    val dataSource = ReaderManager.getInstance().getBookIdOrEmpty()
    return dataSource
}

fun hasBookId():Boolean = !getBookId().isNullOrEmpty()

/** Audio playback started: the live state begins at index 0 unless it is already live. */
fun onAudioStart() {
    getLiveCounter().compareAndSet(-1, 0)
}

/** Audio playback stopped: back to the not-live state. */
fun onAudioStop() {
    resetAndGetIndex()
}
