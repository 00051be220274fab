/*
 * Shows a hand-click GIF in this image view and, when given a positive duration, starts a
 * CountdownTimer with that duration and a wrapper around the dismiss callback. Each call cancels
 * the timer kept from the previous call before it may start a new one.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixlefen.CountdownTimer
import com.ixlefen.ImageLoader3

class HandClickView :AppCompatImageView {

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attributeSet, defStyleAttr)

    private var timer: CountdownTimer? = null

    fun show(duration: Long, dismissCallback: Runnable?) {
        try {
            ImageLoader3.loadGif(context, this, "icon_hand_click.gif")
            timer?.cancel()
            // With a duration of zero or less, no timer is created, so the callback is never
            // handed on.
            if (duration> 0) {
                timer = CountdownTimer()
                timer?.start(duration, DismissRunnable(dismissCallback))
            }
        } catch (e: Throwable) {
            // failures while showing the hint are ignored
        }
    }

    /**
     * The callback may be null, so running this wrapper then does nothing.
     */
    private class DismissRunnable(private val callback:Runnable?):Runnable {
        override fun run() {
            callback?.run()
        }
    }
}
