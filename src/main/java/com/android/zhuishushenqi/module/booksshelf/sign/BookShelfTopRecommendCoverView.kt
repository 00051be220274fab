/*
 * Extends a shaded cover view with a centered play icon and a bottom strip labelled 短 剧, which
 * mark short video content. Each constructor calls setupViews, and it adds both overlays as
 * children only after the parent constructor has run, so they sit above any children the parent
 * added. Both overlays start visible. setOverlayVisible switches them together through the
 * setVisible and setGone helpers, so they never disagree. setImageUrl passes all its arguments to
 * the parent without changing them.
 */
package com.android.zhuishushenqi.module.booksshelf.sign

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade
import com.ixlefen.DensityUtil2
import com.ixlefen.setGone
import com.ixlefen.setVisible
import com.zhuishushenqi.R

class BookShelfTopRecommendCoverView : CoverViewWithShade {

    /**
     * These are lateinit and set only in setupViews, so setOverlayVisible depends on a constructor
     * having called it.
     */
    lateinit var mPlayView: ImageView
    lateinit var mCornerView: TextView
    constructor(context: Context) : super(context) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        mPlayView = ImageView(context)
        mPlayView.setImageResource(R.drawable.icon_bookshelf_video_play)
        // The play icon is a 23dp square centered over the cover.
        var playSize = DensityUtil2.dp2px(23f)
        val layoutParams = FrameLayout.LayoutParams(playSize, playSize)
        layoutParams.gravity = Gravity.CENTER
        addView(mPlayView, layoutParams)
        mCornerView = TextView(context)
        mCornerView.setTextColor(Color.WHITE)
        mCornerView.textSize = 11f
        mCornerView.text = "短 剧"
        mCornerView.gravity = Gravity.CENTER
        mCornerView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        mCornerView.setBackgroundResource(R.drawable.bg_short_video_bottom)
        // The strip spans the full width at a fixed height of 14dp, and the gravity pins it to the
        // cover's bottom edge.
        val cornerLayoutParam =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtil2.dp2px(14f)
            )
        cornerLayoutParam.gravity = Gravity.BOTTOM or Gravity.END
        addView(mCornerView, cornerLayoutParam)
    }

    fun setOverlayVisible(show: Boolean) {
        if (show) {
            mPlayView.setVisible()
            mCornerView.setVisible()
        } else {
            mPlayView.setGone()
            mCornerView.setGone()
        }
    }

    override fun setImageUrl(
        url: String?,
        isAllowMonthly: Boolean,
        isAllowFree: Boolean,
        contentType: String?,
        isExclusive: Boolean,
        isFirstLaunch: Boolean,
        isEnd: Boolean
    ) {
        // Every argument, including a null url or content type, goes to the parent unchanged.
        super.setImageUrl(
            url,
            isAllowMonthly,
            isAllowFree,
            contentType,
            isExclusive,
            isFirstLaunch,
            isEnd
        )
    }
}
