/*
 * Inflates a guide layout with a text view and a hand image. The hand GIF is loaded through
 * ImageLoader3 only when playGuideAnimation is called, not at construction.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixlefen.ImageLoader3
import com.zhuishushenqi.R

class LpHandClickGuideView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    private lateinit var textView: TextView
    private lateinit var handImage: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_rn_lp_click_guide, this)
        textView = findViewById(R.id.tv_text)
        handImage = findViewById(R.id.iv_hand_click)
    }

    /**
     * Each call loads the GIF into the hand image again.
     */
    fun playGuideAnimation() {
        ImageLoader3.loadGif(context, handImage, "lp_hand_click_guide.gif")
    }
}
