/*
 * Coroutine context element holding a mutable flag that is false by default. It is read with
 * context[CoroutineFlagContext] through its companion Key.
 */
package com.ixlefen

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class CoroutineFlagContext : AbstractCoroutineContextElement(CoroutineFlagContext) {
    @JvmField
    var isEnabled: Boolean = false

    companion object Key : CoroutineContext.Key<CoroutineFlagContext>
}
