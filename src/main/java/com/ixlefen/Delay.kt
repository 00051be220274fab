package com.ixlefen

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

internal object Delay {

    suspend fun delay(timeMillis: Long) {
        // A zero or negative delay returns at once without suspending.
        if (timeMillis <= 0) {
            return
        }

        suspendCancellableCoroutine<Unit> { continuation ->

            getDelay(continuation.context).awaitDelay(timeMillis, continuation)
        }
    }

    fun getDelay(context: CoroutineContext): BookAdProvider {
        // Uses the dispatcher's own delay when it implements BookAdProvider, and the default
        // otherwise.
        return (context[ContinuationInterceptor] as? BookAdProvider)
            ?: BookHelpDefaults.getDefaults()
    }
}
