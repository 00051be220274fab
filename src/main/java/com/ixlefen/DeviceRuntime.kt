package com.ixlefen

import bytedance.speech.main.ua

/** The kind of device the effect models run on: always Android here. */
object DeviceRuntime {
    @JvmStatic
    fun platform(): ua = ua.ANDROID
}
