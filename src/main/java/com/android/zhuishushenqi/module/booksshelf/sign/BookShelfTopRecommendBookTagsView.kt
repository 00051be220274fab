/*
 * Lays out up to three small tag chips in a horizontal row. setTags removes earlier chips first,
 * so each call replaces the row instead of adding to it. addTag builds each chip as a padded
 * single-line text view with a fixed height of 16dp.
 */
package com.android.zhuishushenqi.module.booksshelf.sign

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class BookShelfTopRecommendBookTagsView : LinearLayout {

    constructor(context: Context?) : super(context) {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    fun addTag(context: Context, tag: String?, index: Int) {
        val textView = TextView(context)
        textView.setTextColor(0xFFA16F4C.toInt())
        textView.setSingleLine()
        textView.textSize = 10f
        textView.gravity = Gravity.CENTER

        textView.text = tag
        textView.setBackgroundResource(R.drawable.bg_bookshelf_top_recommend_book_tag)
        val padV = DensityUtil2.dp2px(1f)
        val marginLeft = DensityUtil2.dp2px(3f)
        val pad = DensityUtil2.dp2px(4f)
        textView.setPadding(pad, padV, pad, padV)
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            DensityUtil2.dp2px(16f)
        )
        // Only the first chip has no left margin, so chips are 3dp apart with no leading gap.
        params.leftMargin = if (index == 0) 0 else marginLeft
        params.gravity = Gravity.CENTER
        addView(textView, params)
    }

    fun setTags(tags: MutableList<String>?) {
        // Clearing runs before the null check, so a null or empty list also removes chips shown by
        // an earlier call.
        removeAllViews()
        if (tags == null || tags.isEmpty()) {
            return
        }
        orientation = HORIZONTAL
        try {
            // at most three tags are shown
            val size = 3.coerceAtMost(tags.size)
            val context = context
            // With five tags, size is 3, so indices 0 to 2 are added and the rest are dropped.
            for (i in 0 until size) {
                addTag(context, tags.get(i), i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
