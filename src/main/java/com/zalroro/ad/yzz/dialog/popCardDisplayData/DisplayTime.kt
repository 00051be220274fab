/*
 * Holds a serializable display window as start and end Long values, both 0 until set. Its getters
 * and setters pass the receiver and any argument, with their own integer constants, to a static
 * call.
 */
package com.zalroro.ad.yzz.dialog.popCardDisplayData

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import java.io.Serializable

/**
 * 展示时间段
 * 方法实现由加固 SDK 在运行时执行
 */
class DisplayTime : Serializable {
    private var end: Long = 0
    private var start: Long = 0

    fun getEnd(): Long {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-14658, this, null)
    }

    fun getStart(): Long {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-14657, this, null)
    }

    fun setEnd(end: Long) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14660, this, end)
    }

    fun setStart(start: Long) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14659, this, start)
    }
}
