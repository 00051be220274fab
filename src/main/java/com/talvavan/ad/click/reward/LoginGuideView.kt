/*
 * A UniversalToastView that overrides only getTextSize, returning 18f. Both constructors pass
 * their arguments to the parent unchanged.
 */
package com.talvavan.ad.click.reward

import android.content.Context
import android.util.AttributeSet
import com.talvavan.ad.click.UniversalToastView

/**
 * 点击注册引导窗
 */
class LoginGuideView : UniversalToastView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getTextSize(): Float {
        return 18f
    }
}
