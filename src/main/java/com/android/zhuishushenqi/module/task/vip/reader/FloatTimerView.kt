/*
 * Holds a handler, its posted runnable and a view, so dismiss can cancel the pending countdown and
 * hide the view.
 */
package com.android.zhuishushenqi.module.task.vip.reader

import android.os.Handler
import android.view.View
import com.ixlefen.setGone

class FloatTimerView {
    var handler: Handler? = null
    var runnable: Runnable? = null
    var floatView: View? = null

    fun dismiss() {
        runnable?.let {
            handler?.removeCallbacks(it)
        }
        floatView?.setGone()
    }
}
