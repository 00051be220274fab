/*
 * Builds a small, white hint card with rounded corners, entirely in code. It holds a slide-up icon
 * pinned 5dp from the top and 20dp from the start, and a bold, dark gray 10sp label centered
 * horizontally 6dp above the bottom. The label starts empty and is filled through setText, which
 * writes to the TextView kept in label.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlefen.CopyUtil
import com.zhuishushenqi.R
import kotlin.jvm.JvmOverloads

class SlideGuide2View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Assigned in init, so it is set before any caller can reach setText.
     */
    lateinit var label: TextView

    init {
        setBackgroundResource(R.drawable.bg_ffffffff_r10)
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.rn_icon_slide_up)
        addView(
            imageView,
            LayoutParams(CopyUtil.dp(31), CopyUtil.dp(30)).apply {
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                topMargin = CopyUtil.dp(5)
                marginStart = CopyUtil.dp(20)
            })

        val textView = TextView(context)
        label = textView
        textView.setText("")
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.setTextColor(0xFF333333.toInt())
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        addView(
            textView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Constraining both start and end to the parent with a wrap_content width centers
                // the label horizontally.
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                bottomMargin = CopyUtil.dp(6)
            }
        )
    }

    fun setText(text: CharSequence) {
        label.setText(text)
    }
}
