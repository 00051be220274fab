/*
 * Turns a no-argument lambda into a Runnable, ignoring whatever it returns.
 */
package com.ixlefen

class Function0Runnable constructor(private val action: () -> Any?) : Runnable {
    override fun run() {
        action()
    }
}
