/*
 * Draws a small badge with a fixed bold white flag cell on the left and a single-line rank label
 * beside it. Each constructor runs initViews, which must happen before setRank because both text
 * views are lateinit and setRank writes to the rank label. setRank shows the rank title followed
 * by TOP and the order. When given null, setRank leaves the previous text in place.
 */
package com.android.zhuishushenqi.module.booksshelf.sign

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class BookShelfTopRecommendBookRankView : FrameLayout {

    lateinit var mRankTextView: TextView
    lateinit var mFlagTextView: TextView

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    fun initViews(context: Context) {
        setBackgroundResource(R.drawable.bg_bookshelf_top_recommend_book_rank)

        mFlagTextView = TextView(context)
        mFlagTextView.text = "荐"
        mFlagTextView.typeface = Typeface.DEFAULT_BOLD
        mFlagTextView.gravity = Gravity.CENTER
        mFlagTextView.setBackgroundResource(R.drawable.bg_bookshelf_top_recommend_flag)
        mFlagTextView.setTextColor(Color.WHITE)
        mFlagTextView.textSize = 10f
        // The flag cell is 16dp wide and fills the full height of the badge.
        val textLayoutParams = LayoutParams(
            DensityUtil2.dp2px(16f),
            LayoutParams.MATCH_PARENT
        )
        addView(mFlagTextView, textLayoutParams)

        mRankTextView = TextView(context)
        mRankTextView.setSingleLine()
        mRankTextView.setTextColor(0xff333333.toInt())
        mRankTextView.typeface = Typeface.DEFAULT_BOLD
        mRankTextView.textSize = 10f
        mRankTextView.gravity = Gravity.CENTER
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        // FrameLayout stacks its children instead of placing them in a row, so this 23dp margin
        // clears the 16dp flag with a 7dp gap.
        params.leftMargin = DensityUtil2.dp2px(23f)
        params.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        addView(mRankTextView, params)
    }

    fun setRank(rank: BookShelfEmptyRecommendBean.RankInfo?) {
        rank?.let {
            // No separator is added, so a title of Hot with order 3 reads "HotTOP3".
            mRankTextView.text = "${it.title}TOP${it.order}"
        }
    }
}
