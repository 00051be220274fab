package com.ixlefen

internal object Delay {

    /** A zero or negative delay returns at once without suspending, as kotlinx-coroutines' delay does. */
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
