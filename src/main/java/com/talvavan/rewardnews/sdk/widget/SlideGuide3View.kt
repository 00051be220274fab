/*
 * Holds one 46 by 82dp SVGAImageView and fills it with a guide animation after a delay.
 * startDelayedLoad restarts a CountdownTimer for 1500 ms. When the timer fires, it hands the
 * parser AdClickTaskManager.application, the asset name zssq_rn_slide_guide.svga and a callback.
 * The callback's success path passes the SVGAVideoEntity to playVideo, which wraps it in
 * SvgaDrawable. hideGuide sets the view to GONE and cancels any pending timer. Exceptions in each
 * of these steps are caught and ignored.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ixlefen.CountdownTimer
import com.ixlefen.CopyUtil
import com.ixlefen.SvgaDrawable
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager
import kotlin.jvm.JvmOverloads

class SlideGuide3View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    lateinit var svgaView: SVGAImageView

    init {
        val svga = SVGAImageView(context)
        svgaView = svga
        addView(svga, LayoutParams(CopyUtil.dp(46), CopyUtil.dp(82)))
    }

    private var timer: CountdownTimer? = null

    /**
     * The reference is cleared after cancelling, so later calls do nothing until startDelayedLoad
     * creates a new timer.
     */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun hideGuide() {
        try {
            svgaView.m(true)
            svgaView.visibility = View.GONE
            cancelTimer()
        } catch (_: Exception) {

        }
    }

    fun startDelayedLoad() {
        // Cancelling first means repeated calls restart the 1500 ms delay instead of leaving
        // several timers running.
        cancelTimer()
        timer = CountdownTimer()
        timer?.start(1500, object : Runnable {
            override fun run() {
                // Any Throwable during loading is swallowed, and onError is empty, so a failed
                // load leaves the view without a drawable.
                try {
                    val parser = SVGAParser.c.b()
                    parser.t(AdClickTaskManager.application)
                    parser.n("zssq_rn_slide_guide.svga", object : SVGAParser.b {
                        override fun a(videoItem: SVGAVideoEntity) {
                            playVideo(videoItem)
                        }

                        override fun onError() {
                        }

                    })
                } catch (_: Throwable) {

                }
            }
        })
    }

    fun playVideo(videoItem: SVGAVideoEntity) {
        try {
            val drawable = SvgaDrawable(videoItem)
            svgaView.setImageDrawable(drawable)
            svgaView.i()
        } catch (_: Exception) {

        }
    }

}
