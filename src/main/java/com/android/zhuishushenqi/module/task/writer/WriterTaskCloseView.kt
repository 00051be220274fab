/*
 * Builds a confirmation card entirely in code as a ConstraintLayout on a rounded white background.
 * A centred message sits at the top and a 22 dp close icon is pinned to the top-right corner.
 * Below them come a 1 dp divider under the message and a 44 dp row of two equal-width buttons
 * split by a 1 dp line. The four views are public with internal setters, and the card sets no text
 * on the message and no click listeners, leaving both to the code that shows it.
 */
package com.android.zhuishushenqi.module.task.writer

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class WriterTaskCloseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): ConstraintLayout(context, attrs, defStyle) {
    lateinit var mDialogContentView: TextView
        internal set
    lateinit var mDialogCloseView: ImageView
        internal set
    lateinit var mConfirmCloseBtn: TextView
        internal set
    lateinit var mKeepShowBtn: TextView
        internal set

    /**
     * Children are constrained to the parent (0 is ConstraintLayout's parent id) or to earlier
     * siblings by id, so any view used as an anchor needs its id set before a later constraint
     * refers to it.
     */
    init {
        setBackgroundResource(R.drawable.bg_white_r8)
        mDialogContentView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(0xFF333333.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setLineSpacing(DensityUtil2.dpToPxFloat(3f).toFloat(), 1f)
            // The divider's topToBottom reads this id; without it the divider could not anchor
            // below the message.
            id = R.id.tv_title
            minHeight = DensityUtil2.dpToPx(40)
            addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = 0
                endToEnd = 0
                topToTop = 0
                marginStart = DensityUtil2.dpToPx(21)
                // marginEnd copies the pixel value already computed for marginStart, giving 21 dp
                // on both sides.
                marginEnd = marginStart
                topMargin = DensityUtil2.dpToPx(27)
            })
        }
        mDialogCloseView = ImageView(context).apply {
            setImageResource(R.drawable.ic_writer_task_close_dialog_cancel)
            addView(this, LayoutParams(DensityUtil2.dpToPx(22), DensityUtil2.dpToPx(22)).apply {
                topToTop = 0
                endToEnd = 0
                topMargin = DensityUtil2.dpToPx(6)
                // Reuses the 6 dp top margin as the end margin, so the icon sits equally inset
                // from the top and right edges.
                marginEnd = topMargin
            })
        }
        val divider = View(context).apply {
            setBackgroundColor(0xFFE1E3E5.toInt())
            id = R.id.divider
            addView(this, LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(1)).apply {
                startToStart = 0
                endToEnd = 0
                topToBottom = mDialogContentView.id
                topMargin = DensityUtil2.dpToPx(27)
            })
        }
        // The outer addView is qualified because inside this apply an unqualified addView would
        // call the LinearLayout's own method; the row needs no id since nothing anchors to it.
        val bottomLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            this@WriterTaskCloseView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(44)).apply {
                startToStart = 0
                endToEnd = 0
                topToBottom = divider.id
            })
        }
        mConfirmCloseBtn = TextView(context).apply {
            text = "确认关闭"
            setTextColor(0xFF999999.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            gravity = Gravity.CENTER
            // Width 0 with weight 1 on both buttons splits the row evenly on either side of the 1
            // dp separator.
            bottomLayout.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        View(context).apply {
            setBackgroundColor(0xFFE1E3E5.toInt())
            bottomLayout.addView(this, LinearLayout.LayoutParams(DensityUtil2.dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT))
        }
        mKeepShowBtn = TextView(context).apply {
            text = "保持展示"
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(0xFFD82626.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            gravity = Gravity.CENTER
            bottomLayout.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
