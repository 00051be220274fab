/*
 * Keeps, under a tag, a display strategy's progress through a list of count-and-duration steps.
 * The step list, the current step and its index are public JVM fields. Every method passes the
 * receiver and its arguments, with its own integer constant, to a static call and returns that
 * result.
 */
package com.zalroro.ad.yzz.dialog.display

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.dialog.popCardDisplayData.CountDuration

/**
 * 展示策略记录，记录当前的展示进度到了哪一层
 * 方法实现由加固 SDK 在运行时执行
 */
open class DisplayRecord(@JvmField val tag: String) : DisplayStrategy {
    /**
     * Null until steps are set; setCountDurations takes a MutableList, which this read-only List
     * type accepts.
     */
    @JvmField
    var countDurations: List<CountDuration>? = null
    @JvmField
    var currentDuration: CountDuration? = null
    /**
     * Starts at -1 before any setIndex call.
     */
    @JvmField
    var index: Int = -1 // 初始值

    fun setCount(count: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14713, this, count)
    }

    fun setCountDurations(countDurations: MutableList<CountDuration>) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14716, this, countDurations)
    }

    fun setIndex(index: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14715, this, index)
    }

    override fun canDisplay(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14710, this, null)
    }

    override fun show() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14714, this, null)
    }

    override fun reset() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14709, this, null)
    }

    fun getCurrentDuration(): Long {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-14712, this, null)
    }

    fun getElapsed(): Long {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-14711, this, null)
    }


    fun getTag(): String {
        // A null or non-String result fails at this cast, as in the three getters below.
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14706, this, null) as String
    }

    fun getKey(): String {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14705, this, null) as String
    }

    fun getTitle(): String {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14708, this, null) as String
    }

    fun getContent(): String {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14707, this, null) as String
    }

    fun getCurrentIndex(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14670, this, null)
    }
}
