/*
 * Draws a flash image that slides horizontally across a strip as wide as the screen. onMeasure
 * fixes the view to the screen width and to a height at a fixed ratio, then rebuilds the flash
 * bitmap scaled to that height. A caller turns drawing on with setStart and moves the image with
 * setRate. Neither call invalidates the view, so the caller must trigger redraws itself.
 */
package com.android.zhuishushenqi.widget.welcome.flash

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class FlashLightView : View {


    /**
     * 闪光高度
     */
    private var flashHeight = 0

    /**
     * 屏幕宽度
     */
    private var screenWidth = 0

    /**
     * 闪光资源
     */
    private var flashBitmap: Bitmap? = null

    /**
     * 闪光率 0~1
     */
    private var rate = 0f

    private var started: Boolean = false

    constructor(context: Context) : super(context) {
        setLayerType(1, null)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isDither = true
    }

    /**
     * 加载图片资源
     */
    @Suppress("SameParameterValue")
    fun loadScaledBitmap(context: Context, @DrawableRes resId: Int, h: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, resId)
        if (drawable != null) {
            val canvas = Canvas()
            // A non-positive intrinsic height would make the scale below divide by zero or go
            // negative, so no bitmap is made.
            if (drawable.intrinsicHeight<=0) {
                return null
            }
            // The width is scaled by the same factor as the height to keep the aspect ratio; e.g.
            // an intrinsic size of 100x200 with h=400 gives scale 2 and a 200x400 bitmap.
            val scale = 1f * h / drawable.intrinsicHeight
            val w = (scale * drawable.intrinsicWidth).toInt()
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            drawable.setBounds(0, 0, w, h)
            drawable.draw(canvas)
            return bitmap
        }
        return null
    }

    /**
     * 画闪光
     */
    fun drawFlash(canvas: Canvas?) {
        if (!started){
            return
        }
        val w = flashBitmap?.width?:0
        val h = flashBitmap?.height?:0
        if (w<=0 || h<=0){
            return
        }
        flashBitmap?.let {
            // x runs from -w at rate 0, fully off the left edge, to screenWidth at rate 1, fully
            // off the right edge; e.g. with screenWidth 1080, w 200 and rate 0.5, x is
            // 640-200=440.
            canvas?.drawBitmap(it,rate * (screenWidth + w) - w,0F,paint)
        }
    }

    /**
     * This is assigned in the only constructor, so it is set before any draw.
     */
    private lateinit var paint:Paint

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        println("tomo:onDraw")
        drawFlash(canvas)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = DensityUtil2.getScreenWidth(context)
        // The height follows the width at a ratio of 486 to 1113; a 1080px screen gives 471px.
        val height = (width * 486 / 1113f).toInt()
        println("tomo: $width $height")
        flashHeight = height
        screenWidth = width
        // A new bitmap is rendered on every measure pass.
        flashBitmap = loadScaledBitmap(context, R.drawable.icon_flash_shadow, height)
        setMeasuredDimension(width,height)
    }

    fun setRate(rate: Float) {
        this.rate = rate
    }

    fun setStart(start: Boolean) {
        started = start
    }

}
