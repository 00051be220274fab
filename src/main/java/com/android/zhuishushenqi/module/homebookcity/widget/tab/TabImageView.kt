/*
 * A pager tab title that shows a single image. onStart sizes the image to 57x20 dp and onEnd sizes
 * it to 69x26 dp, with the same drawable both times. The scroll and settle callbacks are empty, so
 * the size jumps between the two values rather than changing with swipe progress.
 */
package com.android.zhuishushenqi.module.homebookcity.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixlefen.DimenUtil
import com.ixlefen.PagerTitleView
import com.zhuishushenqi.R

class TabImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr), PagerTitleView {

    private var videoView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_tab_image_view, this)
        videoView = findViewById(R.id.iv_video)
    }

    override fun onStart(index: Int, totalCount: Int) {
        (videoView.layoutParams).apply {
            width = DimenUtil.dpToPx(57)
            height = DimenUtil.dpToPx(20)
        }.also {
            videoView.layoutParams = it
        }
        videoView.setImageResource(R.drawable.icon_short_play_tab)
    }

    /**
     * No change while swiping; only onStart and onEnd resize the image.
     */
    override fun onScroll(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onSettle(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    override fun onEnd(index: Int, totalCount: Int) {
        (videoView.layoutParams).apply {
            width = DimenUtil.dpToPx(69)
            height = DimenUtil.dpToPx(26)
        }.also {
            videoView.layoutParams = it
        }
        videoView.setImageResource(R.drawable.icon_short_play_tab)
    }
}
