/*
 * A horizontal row that shows a reward count as small, bold, white text, followed by a small icon.
 * The text view is built and added first, so it sits to the left of the icon.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlefen.CopyUtil
import com.zhuishushenqi.R

class NewsHongBaoView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr:Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {

    private lateinit var textView: TextView

    init {
        orientation = HORIZONTAL
        textView = TextView(context).apply {
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
            setTextColor(0xFFFFFFFF.toInt())
        }
        // The text view is added inside this apply block using these params, with a 5 dp left
        // margin and vertical centering.
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            leftMargin = CopyUtil.dpToPx(5)
            addView(textView, this)

        }
        ImageView(context).apply {
            setImageResource(R.drawable.rn_icon_hongbao_small)
            // The icon is 12 dp wide and fills the row's height, 3 dp after the text.
            val params = LayoutParams(CopyUtil.dpToPx(12), LayoutParams.MATCH_PARENT)
            params.leftMargin = CopyUtil.dpToPx(3)
            addView(this, params)
        }
    }

    fun setHongBao(num:Int) {
        // An Int passed to %s prints as its decimal string, so 8 becomes "+8".
        textView.text = String.format("+%s", num)
    }
}
