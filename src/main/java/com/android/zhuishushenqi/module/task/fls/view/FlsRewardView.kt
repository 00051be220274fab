/*
 * Builds a reward card entirely in code: a white rounded vertical LinearLayout is stretched
 * between 20dp side margins and pushed 36dp down from the top, a coin image is pinned to the very
 * top so it overlaps the card's upper edge, and a close icon sits 18dp below the card. Title,
 * description, an action button and a hidden spacer stack inside the card in that order. The class
 * keeps no state of its own. Callers fill in and wire up the public view fields after
 * construction, since the title and description start empty.
 */
package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class FlsRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public vars assigned once in init; callers set their text, click listeners and visibility
     * from outside.
     */
    var closeView: ImageView
    var titleView: TextView
    var descView: TextView
    var taskBtn: TextView
    var spaceView: View

    init {
        // The card needs an id because closeView is constrained with topToBottom to it, and a
        // constraint to a view without an id cannot resolve.
        val bgView = LinearLayout(context).apply {
            id = R.id.bg_view
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_ffffffff_r10)
        }
        addView(
            bgView, LayoutParams(0, LayoutParams.WRAP_CONTENT).also {
                it.leftToLeft = LayoutParams.PARENT_ID
                it.rightToRight = LayoutParams.PARENT_ID
                it.topToTop = LayoutParams.PARENT_ID
                it.topMargin = DensityUtil2.dp2px(36)
                it.leftMargin = DensityUtil2.dp2px(20)
                it.rightMargin = DensityUtil2.dp2px(20)
            }
        )
        // Added after bgView, so it draws on top of the card; both are tied to the parent's top,
        // but the card starts 36dp lower, so the image covers the card's upper edge.
        ImageView(context).also {
            it.setImageResource(R.drawable.ic_zs_coin_127x78)
            addView(
                it, LayoutParams(
                    LayoutParams.MATCH_CONSTRAINT,
                    LayoutParams.WRAP_CONTENT
                ).also {
                    it.leftToLeft = LayoutParams.PARENT_ID
                    it.rightToRight = LayoutParams.PARENT_ID
                    it.topToTop = LayoutParams.PARENT_ID
                }
            )
        }
        closeView = ImageView(context).also {
            it.setImageResource(R.drawable.ic_cancel_60x60)
            addView(
                it, LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).also {
                    it.leftToLeft = LayoutParams.PARENT_ID
                    it.rightToRight = LayoutParams.PARENT_ID
                    it.topToBottom = bgView.id
                    it.topMargin = DensityUtil2.dp2px(18)
                }
            )
        }
        titleView = TextView(context).also {
            it.gravity = Gravity.CENTER
            it.typeface = Typeface.DEFAULT_BOLD
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            it.setTextColor(0xFF333333.toInt())
            it.text = ""
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; full width lets Gravity.CENTER center
            // the text. The 70dp margin puts the title 106dp below this view's top, counting the
            // card's 36dp offset.
            bgView.addView(it, LayoutParams(-1, -2).apply {
                topMargin = DensityUtil2.dp2px(70)
            })
        }
        descView = TextView(context).also {
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.gravity = Gravity.CENTER
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            it.setTextColor(0xFF666666.toInt())
            it.text = ""
            bgView.addView(it, LayoutParams(-1, -2).apply {
                topMargin = DensityUtil2.dp2px(8)
            })
        }
        taskBtn = TextView(context).also {
            it.maxLines = 1
            it.gravity = Gravity.CENTER
            it.typeface = Typeface.DEFAULT_BOLD
            it.ellipsize = TextUtils.TruncateAt.END
            it.setBackgroundResource(R.drawable.bg_fffc8d06_r19)
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            it.setTextColor(0xFFFFFFFF.toInt())
            // Unlike the title and description, the button starts with default text that callers
            // may overwrite.
            it.text = "看视频继续赚金币"
            // Fixed 191x38dp button with 23dp above and below, centered by the LinearLayout's
            // horizontal gravity.
            bgView.addView(it, LinearLayout.LayoutParams(DensityUtil2.dp2px(191), DensityUtil2.dp2px(38)).apply {
                topMargin = DensityUtil2.dp2px(23)
                bottomMargin = DensityUtil2.dp2px(23)
                gravity = Gravity.CENTER_HORIZONTAL
            })
        }
        // Starts GONE so it takes no space; once made visible it adds 40dp to the card bottom (15
        // margin + 20 height + 5 margin).
        spaceView = View(context).also {
            it.visibility = View.GONE
            bgView.addView(it, LinearLayout.LayoutParams(-1, DensityUtil2.dp2px(20)).apply {
                topMargin = DensityUtil2.dp2px(15)
                bottomMargin = DensityUtil2.dp2px(5)
            })
        }
    }

}
