/*
 * Coroutine context element found through its companion Key, carrying an optional name that
 * decides equality and is printed as CoroutineName(name).
 */
package com.ixlefen

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 协程命名元素
 */
class CoroutineNameElement protected constructor() : AbstractCoroutineContextElement(Key) {

    companion object Key : CoroutineContext.Key<CoroutineNameElement>

    /**
     * 协程的名字
     */
    var name: String? = null
        private set

    override fun toString(): String = "CoroutineName($name)"

    override fun equals(other: Any?): Boolean = this === other ||
        other is CoroutineNameElement &&
        name == other.name

    /**
     * A null name hashes to 0 through Kotlin's nullable hashCode extension, matching equals, which
     * treats two null names as equal.
     */
    override fun hashCode(): Int = name.hashCode()
}
