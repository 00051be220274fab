/*
 * A vertical LinearLayout that holds a single image, the audit tip drawable, at its natural size.
 * It has no state or behaviour beyond construction.
 */
package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.zhuishushenqi.R

class FlsAuditTipView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        orientation = VERTICAL
        val tipImg = ImageView(context)
        tipImg.setImageResource(R.drawable.ic_fls_audit_tip)
        addView(tipImg, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
             // In a vertical LinearLayout only the horizontal part of CENTER applies, so the image
             // is centred across the width.
             gravity = Gravity.CENTER
        })
    }
}
