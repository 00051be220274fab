/*
 * Adapts a Kotlin lambda to Runnable, calling it and discarding its result.
 */
package com.ixlefen

class CallbackRunnable constructor(private val action: () -> Any?) : Runnable {
    override fun run() {
        action()
    }
}
