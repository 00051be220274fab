/*
 * Draws one cell of a video-task row: a 56x70dp tile with a coin icon and gold amount stacked on
 * it, and a status label just below the tile. setData drives all content, setting the amount text,
 * mapping the status code to a label and switching between a greyed style for status 3 and the
 * normal style for every other code. Views are built once in init and only restyled afterwards.
 */
package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class FlsVideoTaskItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val background: View
    private val coinIcon: ImageView
    private val goldText: TextView
    private val statusText: TextView

    /**
     * Starts at 1 and is overwritten on every setData call.
     */
    private var status: Int = 1

    companion object {}

    init {
        background = View(context).also {
            // The tile and coin get ids because statusText and goldText constrain to them with
            // topToBottom.
            it.id = R.id.bg
            it.setBackgroundResource(R.drawable.bg_fff7f7f7_r5)
            addView(it, LayoutParams(DensityUtil2.dp2px(56), DensityUtil2.dp2px(70)).also {
                it.startToStart = LayoutParams.PARENT_ID
                it.endToEnd = LayoutParams.PARENT_ID
                it.topToTop = LayoutParams.PARENT_ID
            })
        }
        coinIcon = ImageView(context).also {
            it.id = R.id.coin
            it.setImageResource(R.drawable.ic_zs_coin_32x32)
            // The coin sits 12dp into the tile, and the gold text sits 6dp below it, so both draw
            // over the tile, which was added first.
            addView(it, LayoutParams(DensityUtil2.dp2px(32), DensityUtil2.dp2px(32)).also {
                it.startToStart = LayoutParams.PARENT_ID
                it.endToEnd = LayoutParams.PARENT_ID
                it.topToTop = LayoutParams.PARENT_ID
                it.topMargin = DensityUtil2.dp2px(12)
            })
        }
        goldText = TextView(context).also {
            it.typeface = Typeface.DEFAULT_BOLD
            it.gravity = Gravity.CENTER
            it.setTextColor(0xFFFE9A13.toInt())
            // Text sizes here are in SP, so they scale with the user's font setting, unlike the
            // DIP sizes elsewhere.
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                it.startToStart = LayoutParams.PARENT_ID
                it.endToEnd = LayoutParams.PARENT_ID
                it.topToBottom = coinIcon.id
                it.topMargin = DensityUtil2.dp2px(6)
            })
        }
        statusText = TextView(context).also {
            it.gravity = Gravity.CENTER
            it.setTextColor(0xFF939393.toInt())
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                it.startToStart = LayoutParams.PARENT_ID
                it.endToEnd = LayoutParams.PARENT_ID
                // Anchored below the tile rather than the gold text, so the label sits 4dp outside
                // the tile.
                it.topToBottom = background.id
                it.topMargin = DensityUtil2.dp2px(4)
            })
        }
    }

    /**
     * A negative gold shows a question mark in place of the number: gold = 50 shows "50金币", gold =
     * -1 shows "?金币". Status 2 and 3 get their own labels; any other value, including 0 and 1,
     * gets the default label. bgRes replaces the tile background on every call.
     */
    fun setData(gold: Int, status: Int, bgRes: Int) {
        this.status = status
        background.setBackgroundResource(bgRes)
        goldText.text = if (gold >= 0) {
            "${gold}金币"
        } else {
            "?金币"
        }
        statusText.text = when (status) {
            2 -> "待领取"
            3 -> "已到账"
            else -> "待赚取"
        }
        // Both branches set the icon and both colors explicitly, so a cell moving from status 3 to
        // another status loses its grey styling. 0x80 is the alpha byte, making the gold text half
        // transparent.
        if (3 == status) {
            coinIcon.setImageResource(R.drawable.ic_zs_coin_gray_32x32)
            goldText.setTextColor(0x80FE9A13.toInt())
            statusText.setTextColor(0xFFCCCCCC.toInt())
        } else {
            coinIcon.setImageResource(R.drawable.ic_zs_coin_32x32)
            goldText.setTextColor(0xFFFE9A13.toInt())
            statusText.setTextColor(0xFF939393.toInt())
        }
    }

}
