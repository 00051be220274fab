package com.ixlefen

/** A coroutine scope, under the name its holders declare it with. */
typealias CoroutineScopeHandle = kotlinx.coroutines.CoroutineScope
