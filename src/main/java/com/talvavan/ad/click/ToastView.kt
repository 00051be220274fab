/*
 * Base frame for ad toasts. Each constructor calls buildContent, where subclasses add a background
 * ImageView and a bold white message TextView. showText splits text at the first plus sign,
 * full-width or ASCII. It colors the tail yellow and then stretches a bitmap background to fit the
 * text.
 */
package com.talvavan.ad.click

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixlefen.DensityUtil2

open class ToastView : FrameLayout {
    lateinit var mBackgroundView: ImageView
    lateinit var mMsgView: TextView

    constructor(context: Context) : super(context) {
        // buildContent runs before any subclass property initializers. Overrides must only touch
        // views they create there.
        buildContent(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        buildContent(context)
    }

    open fun buildContent(context: Context) {}

    // Stretches a bitmap background to the measured text width plus padding
    fun resizeBackground() {
        try {
            // A null or empty message measures as 0.
            val textW = mMsgView.takeIf { !it.text.isNullOrEmpty() }?.let {
                it.paint.measureText(it.text.toString()).toInt()
            } ?: 0
            // With no text, the background keeps its existing layout.
            if (textW == 0) return
            (mBackgroundView.drawable as? BitmapDrawable)?.run {
                // Example: text measuring 200 px gives a background width of 200 + dpToPx(65).
                val width = textW + DensityUtil2.dpToPx(65f)
                mBackgroundView.scaleType = ImageView.ScaleType.FIT_XY
                mBackgroundView.layoutParams =
                    LayoutParams(width, LayoutParams.MATCH_PARENT).apply {
                        gravity = Gravity.CENTER
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addBackground(context: Context, resId: Int) {
        mBackgroundView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(resId)
        }
        addView(mBackgroundView, LayoutParams(-1, -1).apply {
            gravity = Gravity.CENTER
        })
    }

    fun addMessage(context: Context, textSize: Float) {
        mMsgView = TextView(context).apply {
            setTextColor(0xffffffff.toInt())
            gravity = Gravity.CENTER
            this.textSize = textSize
            setSingleLine()
            typeface = Typeface.DEFAULT_BOLD
        }.also {
            addView(it, LayoutParams(-2, -2).apply { gravity = Gravity.CENTER })
        }
    }

    val messageAsView: View get() = mMsgView

    // Text before checkPos keeps the plain color, the rest is highlighted
    fun setSplitText(text: String?, checkPos: Int, isOpaque: Boolean) {
        try {

            // If checkPos is past the text's end, subSequence throws. The catch below then shows
            // the whole text unsplit.
            val first = text?.subSequence(0, checkPos)
            mMsgView.text = when {
                // This keeps exactly one space before the highlighted part. "Read+5" becomes "Read
                // " followed by "+5", while "Read +5" keeps "Read ".
                first?.endsWith(' ') == true -> first

                else -> "$first "
            }
            // Semi-transparent mode uses alpha 0xCC for both the head and the highlight color.
            mMsgView.setTextColor((if (isOpaque) 0xFFFFFFFF else 0xCCFFFFFF).toInt())
            val second = SpannableString(text?.subSequence(checkPos, text.length)).apply {
                setSpan(
                    ForegroundColorSpan((if (isOpaque) 0xFFFFD448 else 0xCCFFD448).toInt()),
                    0,
                    length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // Appending keeps the span, so only the tail from the plus sign onward is yellow.
            mMsgView.append(second)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the plain text is shown, and the color set earlier may remain.
            mMsgView.text = text
        }
    }


    open fun showText(text: String?, isOpaque: Boolean = true) {
        if (text == null) return
        // The full-width plus is checked first. A plus at index 0 gives pos 0, which is not split.
        var pos = text.indexOf('＋')
        if (pos > 0) {
            setSplitText(text, pos, isOpaque)
            resizeBackground()
            return
        }

        // The ASCII plus is only tried when no full-width plus appears after the first character.
        pos = text.indexOf("+")

        if (pos > 0) {
            setSplitText(text, pos, isOpaque)
        } else {
            mMsgView.text = text
            // Text without a split point uses a single color, opaque or alpha 0xCC.
            mMsgView.setTextColor((if (isOpaque) 0xFFFFFFFF else 0xCCFFFFFF).toInt())
        }

        resizeBackground()
    }
}
