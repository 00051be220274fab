package com.ixlefen

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers under the names the callers use: main thread, background I/O and the default pool. */
object CoroutineDispatchers {

    @JvmField
    val Main: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val IO: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val Default: CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun main(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun getMain(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun immediate(): CoroutineDispatcher = Dispatchers.Main.immediate

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun IO(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun background(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun backgroundContext(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun default(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun getDefault(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun defaultContext(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Default

    /** The dispatcher a new coroutine gets when its context names none. */
    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
