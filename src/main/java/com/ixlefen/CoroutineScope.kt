package com.ixlefen

/** The coroutine scope type under the name some callers import. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
