/*
 * Base for toast-style ad presenters; a subclass implements showToast and registers the shown
 * ToastView and its Animator through the setters, and removeToast later detaches that view.
 * setToastView must run before removeToast, since mToastView is lateinit and reading it unset
 * throws UninitializedPropertyAccessException.
 */
package com.ixlefen

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.talvavan.ad.click.ToastView

abstract class BaseToastAd {

    lateinit var mToastView: ToastView

    lateinit var animator: Animator

    /** The view this presenter shows; null shows nothing. */
    open fun createToastView(context: Context): ToastView? = null

    abstract fun showToast(activity: Activity, data: ToastAdData)

    fun setToastView(toastView: ToastView) {
        mToastView = toastView
    }

    /** Keeps the toast's animator and starts it. */
    @JvmName("setToastAnimator")
    fun setAnimator(animator: Animator) {
        this.animator = animator
        // The animator starts as soon as it is stored, so a caller must finish configuring it
        // before passing it in.
        animator.start()
    }

    open fun removeToast() {
        val parent = mToastView.parent
        // A view with no parent, or a parent that is not a ViewGroup, is left in place and nothing
        // is thrown.
        if (parent is ViewGroup) {
            parent.removeView(mToastView)
        }
    }

    companion object
}
