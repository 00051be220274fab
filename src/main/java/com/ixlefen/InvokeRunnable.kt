/*
 * Adapts a Kotlin lambda to Runnable, discarding its return value.
 */
package com.ixlefen

internal class InvokeRunnable(private val callback: () -> Any) : Runnable {
    override fun run() {
        callback()
    }
}
