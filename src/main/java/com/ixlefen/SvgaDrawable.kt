/*
 * Renders SVGA frames as a Drawable by passing each draw to an SvgaFrameDrawer built from the
 * video entity and dynamic item. It starts hidden with drawAlpha 0 and draws nothing until
 * setHidden(false). setHidden and setDrawAlpha invalidate only when the value actually changes.
 */
package com.ixlefen

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaDrawable(
    val videoItem: SVGAVideoEntity,
    val dynamicItem: SvgaDynamicItem
) : Drawable() {

    constructor(videoItem: SVGAVideoEntity) : this(videoItem, SvgaDynamicItem())

    private var hidden: Boolean = true

    private var drawAlpha: Int = 0

    /**
     * Passed to the drawer on every frame.
     */
    internal var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX

    val drawer = SvgaFrameDrawer(videoItem, dynamicItem)

    override fun draw(canvas: Canvas?) {
        if (hidden) {
            return
        }
        if (canvas != null) {
            drawer.drawFrame(canvas, drawAlpha, scaleType)
        }
    }

    /**
     * The standard Drawable alpha and color filter are ignored; setDrawAlpha supplies the alpha
     * instead.
     */
    override fun setAlpha(alpha: Int) {
        return
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        return
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    fun setHidden(hidden: Boolean) {
        if (this.hidden == hidden) {
            return
        }
        this.hidden = hidden
        invalidateSelf()
    }

    fun setDrawAlpha(drawAlpha: Int) {
        if (this.drawAlpha == drawAlpha) {
            return
        }
        this.drawAlpha = drawAlpha
        invalidateSelf()
    }

    fun getDrawAlpha(): Int {
        return drawAlpha
    }
}
