/*
 * Carries a failure cause plus a handled flag that moves from 0 to 1; tryMarkHandled uses
 * compare-and-set, so among concurrent callers only one gets true.
 */
package com.ixlefen

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class CompletionFailure(@JvmField val cause: Throwable, handled: Boolean = false) {
    // 0 -- not handled yet, 1 -- handled
    @Volatile
    @JvmField
    var _handled = if (handled) 1 else 0

    fun isHandled(): Boolean = _handled != 0

    fun tryMarkHandled(): Boolean =
        handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${ObjectPrinter.getClassSimpleName(this)}[$cause]"

    companion object {
        /**
         * The updater finds the field by the name "_handled", which must stay a volatile Int
         * field, or creation fails.
         */
        @JvmField
        val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletionFailure::class.java, "_handled")
    }
}
