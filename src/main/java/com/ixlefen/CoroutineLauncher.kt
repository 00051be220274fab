package com.ixlefen

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async as kxAsync
import kotlinx.coroutines.launch as kxLaunch
import kotlinx.coroutines.withContext as kxWithContext

/** The project's coroutine builders, each forwarding to kotlinx-coroutines' own builder. */
object CoroutineLauncher {

    @JvmStatic
    fun <T> async(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> T
    ): Deferred<T> = scope.kxAsync(context, start, block)

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.kxLaunch(context, start, block)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kxWithContext(context, block)

    suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kxWithContext(context, block)

    /** A null context or start takes the builder's default. */
    @JvmStatic
    fun startJobWithDefaults(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        job: suspend CoroutineScope.() -> Unit
    ): Job = scope.kxLaunch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, job)

    @JvmStatic
    fun startJob(
        scope: CoroutineScope,
        dispatcher: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.kxLaunch(dispatcher, block = block)

    @JvmStatic
    fun launchJob(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.kxLaunch(block = block)

    @JvmStatic
    fun <T> startAsyncWithDefaults(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): Deferred<T> = scope.kxAsync(context, block = block)
}

fun CoroutineScope.startJob(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    kxLaunch(context, block = block)

fun CoroutineScope.launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    kxLaunch(context, block = block)

fun <T> CoroutineScope.startAsyncWithDefaults(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
): Deferred<T> = kxAsync(context, block = block)

suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kxWithContext(context, block)
