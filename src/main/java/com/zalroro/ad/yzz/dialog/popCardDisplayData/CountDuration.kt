/*
 * Holds one serializable step of a display schedule: a count, a Long duration and a count type.
 * Every getter, setter and match passes the receiver and its argument, with its own integer
 * constant, to a static call.
 */
package com.zalroro.ad.yzz.dialog.popCardDisplayData

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import java.io.Serializable

/**
 * 展示次数 + 时长的配置项
 * 方法实现由加固 SDK 在运行时执行
 */
class CountDuration @JvmOverloads constructor(
    private var count: Int,
    private var duration: Long,
    private var countType: Int = COUNT_TYPE_EXACTILY // 默认
) : Serializable {
    /**
     * Private properties get no generated accessors, so these explicit getters and setters do not
     * clash on the JVM.
     */
    fun getCount(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14665, this, null)
    }

    fun getCountType(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14668, this, null)
    }

    fun getDuration(): Long {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-14667, this, null)
    }

    fun match(count: Int): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14662, this, count)
    }

    fun setCount(count: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14661, this, count)
    }

    fun setCountType(countType: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14664, this, countType)
    }

    fun setDuration(duration: Long) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14663, this, duration)
    }

    companion object {
        const val COUNT_TYPE_EXACTILY = 0
        const val COUNT_TYPE_GREATE_EQUAL = 1

        /**
         * Unlike the constructor default, this value comes from a forwarded call rather than a
         * constant.
         */
        fun getDefaultCountType(): Int = Abeea493da710e86f057a62a687a9b222071bade0.i(-14672, this, null)
    }
}
