/*
 * A coroutine exception handler registered under the key it is given, which prints each uncaught
 * exception's stack trace and does nothing else.
 */
package com.android.zhuishushenqi.module.audio.chapter

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorPrinter(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {

        exception.printStackTrace()
    }
}
