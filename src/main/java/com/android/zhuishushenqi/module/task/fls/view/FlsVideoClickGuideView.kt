/*
 * Plays an SVGA click-guide animation in a 90x75dp area, driven by this view's visibility:
 * becoming VISIBLE starts the guide and any other visibility hides it. A remote config value
 * decides whether the guide runs at all and is cached after the first read. The parsed animation
 * is cached in videoEntity, so later shows replay it without parsing again. The showing flag
 * blocks repeated starts while a load or playback is under way and is cleared on hide or on any
 * failure.
 */
package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ixlefen.AppConfigUtil
import com.ixlefen.CopyUtil
import com.ixlefen.GlobalConfig
import com.ixlefen.SvgaDrawable

class FlsVideoClickGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * null means the config has not been read yet; once set, later config changes are not picked
     * up.
     */
    private var guideEnabled: Boolean? = null
    private var videoEntity: SVGAVideoEntity? = null
    private var showing = false

    private val guideView = SVGAImageView(context).also {
        addView(it, LayoutParams(CopyUtil.dp2px(90), CopyUtil.dp2px(75)))
    }

    // 配置为空或为 "1" 时展示引导
    private fun isGuideEnabled(): Boolean = try {
        // If the config lookup throws, guideEnabled stays null and the guide is treated as
        // enabled, so the next call reads the config again.
        if (guideEnabled == null) {
            val config = AppConfigUtil
                .getConfig(GlobalConfig.getInstance().context, "show_fls_video_task_click_guide")
            guideEnabled = TextUtils.isEmpty(config) || TextUtils.equals("1", config)
        }
        (guideEnabled ?: true)
    } catch (e: Exception) {
        true
    }

    /**
     * Exceptions are swallowed so that setVisibility never throws; clearing showing lets the next
     * showGuide play again.
     */
    private fun hideGuide() {
        try {
            guideView.m(true)
            guideView.visibility = View.GONE
            this.showing = false
        } catch (e: Exception) {
        }
    }

    /**
     * Loads the guide from the SVGA asset. On success the entity is cached and played; both the
     * error callback and a thrown exception clear showing so a later showGuide can retry.
     */
    private fun loadGuideVideo() {
        try {
            SVGAParser.c.b().apply {
                t(GlobalConfig.getInstance().application)
                n("fls_video_click_guide.svga",
                    object : SVGAParser.b {
                        override fun a(videoItem: SVGAVideoEntity) {
                            videoEntity = videoItem
                            playVideo(videoItem)
                        }

                        override fun onError() {
                            showing = false
                        }
                    })
            }
        } catch (throwable: Throwable) {
            this.showing = false
        }
    }

    fun showGuide() {
        if (showing) {
            return
        }
        if (!isGuideEnabled()) {
            hideGuide()
            return
        }
        // Set before the possibly asynchronous load, so calls arriving during parsing return early
        // instead of starting a second load.
        showing = true
        val videoItem = videoEntity
        if (videoItem != null) {
            playVideo(videoItem)
        } else {
            loadGuideVideo()
        }
    }

    /**
     * A new SvgaDrawable wraps the cached entity on each play; any failure clears showing.
     */
    private fun playVideo(videoItem: SVGAVideoEntity) {
        try {
            val drawable = SvgaDrawable(videoItem)
            guideView.visibility = View.VISIBLE
            guideView.setImageDrawable(drawable)
            guideView.i()
        } catch (throwable: Throwable) {
            this.showing = false
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            showGuide()
        } else {
            hideGuide()
        }
    }
}
