/*
 * Acts as a coroutine context element under the key passed in and handles uncaught coroutine
 * exceptions only by printing their stack trace.
 */
package com.sollalix.zhuishushenqi.shortvideo.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key:CoroutineContext.Key<*>): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
