/*
 * A container with a background drawable that centers one bold, white, single-line label. The
 * label is exposed as mTextView for callers to fill.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlefen.CopyUtil
import com.zhuishushenqi.R

class LpToastView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    var mTextView: TextView

    init {
        setBackgroundResource(R.drawable.bg_cc000000_r19)
        mTextView = TextView(context).apply {
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        // 10 dp of horizontal padding keeps the text away from the container's side edges.
        mTextView.setPadding(CopyUtil.dpToPx(10), 0, CopyUtil.dpToPx(10), 0)
        mTextView.setTextColor(0xFFFFFFFF.toInt())
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        // A wrap-content label constrained to all four parent edges stays centered both ways. With
        // maxLines 1 and an end ellipsis, text that does not fit is cut with "…" instead of
        // wrapping.
        var params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(mTextView, params)
    }
}
