/*
 * Blocks a caller until one chapter load ends by pairing a CountDownLatch with a state machine.
 * startLoading moves WAITING to LOADING and records the link. succeed, cancel or fail with that
 * link then move LOADING to a final state, count the latch down and clear the link. awaitSafely
 * blocks only while the network is reported available. close puts the state back to WAITING and
 * clears the link.
 */
package com.android.zhuishushenqi.module.audio.chapter

import com.android.zhuishushenqi.module.audio.chapter.util.isNetworkAvailable
import com.ixlefen.ChapterSource
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

class ChapLatch(
    private val initialCount: Int = 1,
    // 当前加载row的link
    private var currentLink: String = ""
) : CountDownLatch(initialCount), ChapterSource {
    // 章节加载状态（CAS操作控制流程）
    private val waitState by lazy { AtomicInteger(WAIT_STATE_WAITING) }

    fun succeed(link: String) {
        // Calls for any link other than the one being loaded are ignored, so late callbacks cannot
        // end the current load.
        if (link == currentLink) {
            if (waitState.compareAndSet(WAIT_STATE_LOADING, WAIT_STATE_SUCCEED)) {
                countDown()
                currentLink = ""
            }
        }
    }

    fun cancel(link: String) {
        if (link == currentLink) {
            if (waitState.compareAndSet(WAIT_STATE_LOADING, WAIT_STATE_ORIGIN)) {
                countDown()
                currentLink = ""
            }
        }
    }

    fun fail(link: String) {
        if (link == currentLink) {
            if (waitState.compareAndSet(WAIT_STATE_LOADING, WAIT_STATE_FAIL)) {
                countDown()
                currentLink = ""
            }
        }
    }

    override fun close(): Boolean {
        currentLink = ""
        waitState.set(WAIT_STATE_WAITING)
        return true
    }

    /**
     * Counts down without changing the state, so waiters wake while isSucceeded and isFailed keep
     * their values.
     */
    fun release() {
        countDown()
    }

    val isSucceeded: Boolean
        get() = WAIT_STATE_SUCCEED == waitState.get()

    val isFailed: Boolean
        get() = WAIT_STATE_FAIL == waitState.get()

    fun startLoading(link: String = "") {
        // A blank link leaves the state at WAITING and stores no link.
        if (link.isBlank()) return
        if (waitState.compareAndSet(WAIT_STATE_WAITING, WAIT_STATE_LOADING)) {
            currentLink = link
        }
    }

    fun awaitSafely() {
        if (isNetworkAvailable()) {
            super.await()
        }
    }

    companion object {
        private const val WAIT_STATE_ORIGIN = 0
        private const val WAIT_STATE_FAIL = 1 shl 0
        private const val WAIT_STATE_SUCCEED = 1 shl 1
        private const val WAIT_STATE_WAITING = 1 shl 2
        private const val WAIT_STATE_LOADING = 5
    }
}
