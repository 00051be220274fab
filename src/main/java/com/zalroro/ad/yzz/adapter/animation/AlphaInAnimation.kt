/*
 * Builds an item animation: createAnimators gets its Animator array from
 * Abeea493da710e86f057a62a687a9b222071bade0.l, passing an int code, this instance and the view.
 */
package com.zalroro.ad.yzz.adapter.animation

import android.animation.Animator
import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

/**
 * alpha defaults to ALPHA_FROM (0f) and travels with the instance handed to the delegate.
 */
class AlphaInAnimation @JvmOverloads constructor(val alpha: Float = ALPHA_FROM) : BaseAnimation2 {

    /** 动画由加固 SDK 的本地实现创建 */
    override fun createAnimators(view: View): Array<Animator> {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15913, this, view) as Array<Animator>
    }

    companion object {
        private const val ALPHA_FROM = 0f
    }
}
