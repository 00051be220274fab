package com.talvavan.ad.click.task

/**
 * 无操作Runnable，用于占位
 */
internal object NoOpRunnable : Runnable {
    override fun run() {

    }
}
