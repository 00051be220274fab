package com.ixlefen

import kotlinx.coroutines.flow.FlowCollector

/** Receives each value a flow emits. */
fun interface ValueCollector<T> : FlowCollector<T>
