package com.ixlefen

/** Suspends the calling coroutine, as kotlinx-coroutines' delay does. */
object CoroutineDelay {

    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
