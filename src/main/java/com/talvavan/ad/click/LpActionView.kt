/*
 * Draws a black header bar with a back icon at the start edge and a bold white title. The title is
 * centered across the whole bar. Both views are assigned in init, so the public lateinit fields
 * are ready once construction returns.
 */
package com.talvavan.ad.click

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class LpActionView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    lateinit var mBackView: ImageView
    lateinit var mTextView: TextView

    init {
        setBackgroundColor(0xff000000.toInt())
        ImageView(context).apply {
            setImageResource(R.drawable.icon_lp_back)
        }.also { view ->
            mBackView = view
            // The icon is a fixed size from dp2px(20) by dp2px(21). It is vertically centered by
            // the top and bottom constraints and inset 8 from the start.
            addView(view, LayoutParams(DensityUtil2.dp2px(20), DensityUtil2.dp2px(21)).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                marginStart = DensityUtil2.dp2px(8)
            })
        }

        TextView(context).apply {
            setTextColor(0xffffffff.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            maxLines = 1
            // With maxLines 1, long titles end in an ellipsis instead of wrapping.
            ellipsize = TextUtils.TruncateAt.END
        }.also { view ->
            mTextView = view
            // Width 0 with start and end constraints means the title stretches between the parent
            // edges. The start margin of 30 clears the icon, which ends at 8 + 20 = 28.
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                marginStart = DensityUtil2.dp2px(30)
                marginEnd = DensityUtil2.dp2px(5)
            })
        }
    }
}
