/*
 * Shows custom short toasts. createToastView builds a centered white 18sp TextView on the
 * icon_video_toast background. showCenterToast places it at screen center, and showTopToast places
 * it 98 dp from the top. showRewardToast instead inflates layout_reward_toast with the global
 * context and pins it full-width at the top.
 */
package com.ixlefen

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.zhuishushenqi.R

fun createToastView(context: Context): TextView {
    return TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(R.drawable.icon_video_toast)
        // 29 dp of padding on the left and right and 11 dp on the top and bottom.
        setPadding(
            DensityUtil2.dpToPx(29),
            DensityUtil2.dpToPx(11),
            DensityUtil2.dpToPx(29),
            DensityUtil2.dpToPx(11)
        )
        setTextColor(Color.WHITE)
        textSize = 18f
        gravity = Gravity.CENTER
    }
}

fun Context.showCenterToast(text: String) {
    val contentView = createToastView(this).apply {
        this.text = text
    }
    Toast(this).apply {
        duration = Toast.LENGTH_SHORT
        setGravity(Gravity.CENTER, 0, 0)
        view = contentView
        show()
    }

}

fun showRewardToast(text: String) {
    // Inflated with no parent, so layout params on the layout's root are not applied.
    val contentView =
        LayoutInflater.from(GlobalConfig.getInstance().context)
            .inflate(R.layout.layout_reward_toast, null, false)
    val textView = contentView.findViewById<TextView>(R.id.tv_num)
    textView.text = text
    Toast(GlobalConfig.getInstance().context).apply {
        duration = Toast.LENGTH_SHORT
        setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
        view = contentView
        show()
    }

}

fun Context.showTopToast(text: String) {
    val contentView = createToastView(this).apply {
        this.text = text
    }
    Toast(this).apply {
        duration = Toast.LENGTH_SHORT
        // The y offset of 98 dp is measured down from the top edge.
        setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DensityUtil2.dpToPx(98))
        view = contentView
        show()
    }
}
