/*
 * Draws a small tea badge: a 40dp grey circle with the tea icon layered over it, both at the
 * FrameLayout's top-start.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixlefen.CopyUtil
import com.zhuishushenqi.R

class TeaView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        val teaCircleView = ImageView(context)
        teaCircleView.setBackgroundResource(R.drawable.circle_ffd0d0d0)
        val lp1 = LayoutParams(CopyUtil.dp2px(40), CopyUtil.dp2px(40))
        addView(teaCircleView, lp1)

        val teaImageView = ImageView(context)
        teaImageView.setImageResource(R.drawable.rn_icon_tea)
        val lp2 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The icon is added after the circle so it draws on top, offset 4dp down and 10dp in to
        // sit inside the circle.
        lp2.gravity = Gravity.START or Gravity.TOP
        lp2.topMargin = CopyUtil.dp2px(4)
        lp2.marginStart = CopyUtil.dp2px(10)
        addView(teaImageView, lp2)
    }

}
