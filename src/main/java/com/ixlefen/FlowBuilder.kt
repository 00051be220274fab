package com.ixlefen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach

/** Flow builders and operators under the names the callers use, on kotlinx-coroutines' flows. */
object FlowBuilder {

    fun asFlow(range: IntProgression): Flow<Int> = range.asFlow()

    fun fromRange(range: IntProgression): Flow<Int> = range.asFlow()

    /** Runs action on each value before it goes downstream. */
    fun <T> onEach(flow: Flow<T>, action: suspend (T) -> Unit): Flow<T> = flow.onEach(action)

    fun <T> onEachItem(flow: Flow<T>, action: suspend (T) -> Unit): Flow<T> = flow.onEach(action)
}
