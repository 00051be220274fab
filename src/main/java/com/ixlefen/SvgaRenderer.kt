/*
 * Picks which sprites of an SVGA video to draw at a given frame. It also passes the canvas size,
 * two values from the video entity and the scale type to a scale helper, and drawFrame is open so
 * subclasses can extend it.
 */
package com.ixlefen

import android.graphics.Canvas
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAVideoEntity

open class SvgaRenderer(
    val videoItem: SVGAVideoEntity,
) {
    val scaler = ScaleMatrixHelper()
    open fun drawFrame(canvas: Canvas, frame: Int, scaleType: ImageView.ScaleType) {
        var videoWidth = videoItem.h().b()
        var videoHeight = videoItem.h().a()
        scaler.applyScaleType(
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            videoWidth.toFloat(),
            videoHeight.toFloat(),
            scaleType
        )
    }

    fun getSpritesAt(frame: Int): List<SvgaSprite> {
        // Each entry from the video entity becomes a SpriteInfo. An entry is kept only when frame
        // is a valid index into its frames and `is` accepts it, so an out-of-range frame yields no
        // sprite rather than an exception.
        return videoItem.g().map { SpriteInfo(it) }.mapNotNull {
            if (frame in it.frames.indices) {
                if (`is`(it, frame)) {
                    SvgaSprite(it.matteKey, it.imageKey, it.frames[frame])
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    // A sprite needs an image key and is drawn when it is a matte or visible at this frame.
    private fun `is`(spriteInfo: SpriteInfo?, frame: Int): Boolean = spriteInfo?.imageKey != null && ((spriteInfo?.imageKey?.endsWith(
        ".matte"
    ) == true) || spriteInfo?.frames?.get(frame)?.let { it.alpha > 0.0 } ?: false)

    inner class SvgaSprite(
        val layerName: String?,
        val matteKey: String?,
        val frame: SvgaFrameEntity,
    )
}
