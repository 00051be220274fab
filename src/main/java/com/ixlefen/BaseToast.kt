package com.ixlefen

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * A toast shown over an activity with data of type D in a view of type V. Unless a subclass shows
 * it itself, showing starts the browse guide.
 */
abstract class BaseToast<D, V : View> {

    var shownView: V? = null

    /** The view this toast shows; null shows nothing. */
    open fun createToastView(context: Context): V? = null

    open fun showToast(activity: Activity, data: D) {
        startBrowseGuide(activity, data)
    }

    open fun startBrowseGuide(activity: Activity, data: D) {
    }

    fun setToastView(view: V) {
        shownView = view
    }

    /** Takes the shown view off its parent. */
    open fun removeToast() {
        val view = shownView
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
