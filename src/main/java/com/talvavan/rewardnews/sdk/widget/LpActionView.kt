/*
 * Builds a black bar in code with a back icon pinned to the start edge and a bold white title
 * centered across the width, both centered vertically. The two children are public fields, so
 * callers reach them directly to set the title or change the icon.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlefen.CopyUtil
import com.zhuishushenqi.R

open class LpActionView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    var mBackView: ImageView
    var mTextView: TextView

    init {
        setBackgroundColor(0xFF000000.toInt())
        mBackView = ImageView(context).apply {
            setImageResource(R.drawable.rn_icon_lp_back)
        }
        // The icon is 20×21 dp, placed 8 dp from the start edge.
        var params = ConstraintLayout.LayoutParams(CopyUtil.dpToPx(20), CopyUtil.dpToPx(21))
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.marginStart = CopyUtil.dpToPx(8)
        addView(mBackView, params)
        mTextView = TextView(context).apply {
            setTextColor(0xFFFFFFFF.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            // A long title wraps to at most two lines and then ends with an ellipsis.
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
        // Width 0 with both start and end constraints makes the title span the parent minus its
        // margins. The 30 dp start margin clears the icon, which ends at 8 + 20 = 28 dp, so the
        // two do not overlap.
        params = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.marginStart = CopyUtil.dpToPx(30)
        params.marginEnd = CopyUtil.dpToPx(5)
        addView(mTextView, params)
    }
}
