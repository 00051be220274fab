package com.ixlefen

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** Jobs for the project's coroutine scopes: a scope's root job lets one child fail without cancelling the others. */
object JobFactory {

    @JvmStatic
    fun createJob(): Job = SupervisorJob()

    @JvmStatic
    fun create(): Job = SupervisorJob()

    @JvmStatic
    fun newJob(): Job = Job()
}

fun createJob(): Job = JobFactory.createJob()

fun newJob(): Job = JobFactory.newJob()
