/*
 * A coroutine context element that also handles exceptions by printing the stack trace of uncaught
 * failures. The supplied key decides how contexts find it.
 */
package com.sollalix.zhuishushenqi.ui.recharge.dialog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler constructor(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
