/*
 * Inflates a fixed layout into this frame and exposes its title text and hand image. Callers
 * configure those two views directly.
 */
package com.talvavan.ad.click

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zhuishushenqi.R

class LpHandClickGuideView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val titleView: TextView
    val handView: ImageView

    init {
        // Attaching to this frame means the views exist before the lookups below.
        LayoutInflater.from(context).inflate(R.layout.layout_lp_click_guide, this)
        titleView = findViewById(R.id.tv_text)
        handView = findViewById(R.id.iv_hand_click)
    }
}
