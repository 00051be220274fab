package com.ixlefen

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAVideoEntity

/** Draws one frame of an SVGA movie: each visible sprite's image in its box, transform and alpha. */
class SvgaFrameDrawer(videoItem: SVGAVideoEntity, private val dynamicItem: SvgaDynamicItem) : SvgaRenderer(videoItem) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val matrix = Matrix()

    override fun drawFrame(canvas: Canvas, frame: Int, scaleType: ImageView.ScaleType) {
        super.drawFrame(canvas, frame, scaleType)
        for (sprite in getSpritesAt(frame)) {
            // SvgaSprite holds the image key in matteKey (see getSpritesAt).
            val key = sprite.matteKey ?: continue
            val bitmap = dynamicItem.dynamicImages[key] ?: videoItem.images[key] ?: continue
            val box = sprite.frame.layout
            matrix.reset()
            matrix.postScale(box.width() / bitmap.width, box.height() / bitmap.height)
            matrix.postTranslate(box.left, box.top)
            matrix.postConcat(sprite.frame.transform)
            matrix.postScale(scaler.scaleX, scaler.scaleY)
            matrix.postTranslate(scaler.translateX, scaler.translateY)
            paint.alpha = (sprite.frame.alpha * 255).toInt()
            canvas.drawBitmap(bitmap, matrix, paint)
        }
    }
}
