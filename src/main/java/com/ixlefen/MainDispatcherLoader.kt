/*
 * Builds a coroutine dispatcher for the main looper from an asynchronous Handler; if anything
 * during creation throws, mainDispatcher is null instead of the object failing to initialize.
 */
package com.ixlefen

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainDispatcherLoader {
    @JvmField
    val mainDispatcher: HandlerDispatcher? = try {
        createHandler(
            Looper.getMainLooper(),
            true
        ).asCoroutineDispatcher()
    } catch (e: Throwable) {
        null
    }

    @VisibleForTesting
    internal fun createHandler(looper: Looper, async: Boolean): Handler {
        // A plain Handler is used when async is not wanted or below API 16; from API 28 the static
        // createAsync is called by reflection, otherwise the (Looper, Callback, boolean)
        // constructor is looked up and called with async true.
        if (!async || Build.VERSION.SDK_INT < 16) {
            return Handler(looper)
        }
        if (Build.VERSION.SDK_INT >= 28) {
            val method =
                Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
            return method.invoke(null, looper) as Handler
        }
        val varargs = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (t: NoSuchMethodException) {

            // Falls back to an ordinary Handler when that constructor does not exist.
            return Handler(looper)
        }
        return varargs.newInstance(
            looper, null, true
        )
    }
}
