/*
 * Shows one recommended book as a list row with its cover, title, short intro and numeric score,
 * and reports that the book was seen. bindBook fills the views and formats the score. It then
 * builds an analytics extra bean tagged for list mode with a two-line intro. It hands that bean to
 * the exposure tracker with the caller's position and the context hash, and it does this on every
 * call.
 */
package com.android.zhuishushenqi.module.booksshelf.scene

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixlefen.BookExposureTracker
import com.ixlefen.DensityUtil2
import com.ixlefen.GlideImageLoader
import com.zhuishushenqi.R
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean

class SceneBookItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val imageView: ImageView
    val titleView: TextView
    val descView: TextView
    val scoreView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_item_scene_book, this)
        imageView = view.findViewById<ImageView>(R.id.iv_icon)
        titleView = view.findViewById<TextView>(R.id.tv_title)
        descView = view.findViewById<TextView>(R.id.tv_desc)
        scoreView = view.findViewById<TextView>(R.id.tv_num_score)
    }

    fun bindBook(book: Book, index: Int) {
        // The corner radius here is 3dp, smaller than the grid cell's 5dp.
        GlideImageLoader.getInstance().displayRoundedImage(imageView, book.getFullCover(), R.drawable.cover_default, DensityUtil2.dp2px(3))
        titleView.setText(book.title)
        descView.setText(book.shortIntro)
        // The score is formatted to one decimal place in the default locale, so 8.46 shows as
        // "8.5", and a locale that uses decimal commas shows "8,5".
        scoreView.setText(String.format("%.1f", book.rating.score))
        val bookExtra = SensorsBookExtraBean()
        bookExtra.book_id = book.id
        bookExtra.page_name = "书架"
        bookExtra.page_area = "书架底部推荐"
        bookExtra.page_tag = "列表模式"
        bookExtra.book_show_type = "两行简介"
        bookExtra.position_index = index
        bookExtra.recommend_type = book.recommendType
        bookExtra.recommend_from = book.recommendFrom
        bookExtra.user_preference = book.userPreference
        bookExtra.score_type = book.scoreType
        BookExposureTracker.reportShelfBookExposure(
            book,
            index,
            context.hashCode().toLong(),
            bookExtra
        )
    }
}
