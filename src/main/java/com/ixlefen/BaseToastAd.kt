package com.ixlefen

import android.animation.Animator
import android.view.ViewGroup
import com.talvavan.ad.click.ToastView

abstract class BaseToastAd {

    lateinit var mToastView: ToastView

    lateinit var animator: Animator

    /**
     * Detaches the toast only when its parent is a ViewGroup. mToastView must already be set, or
     * accessing it throws.
     */
    open fun removeToast() {
        val parent = mToastView.parent
        if (parent is ViewGroup) {
            parent.removeView(mToastView)
        }
    }

    companion object
}
