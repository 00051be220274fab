/*
 * Shows one recommended book as a grid cell with its cover, title and short intro, and reports
 * that the book was seen. The constructor inflates the layout once, and bindBook then fills the
 * views. bindBook also builds an analytics extra bean tagged for the shelf's bottom recommendation
 * area in grid mode. It passes that bean, the position and the context hash to the exposure
 * tracker. Each bindBook call reports once, so binding the same view again reports again.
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

class SceneBookGridItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val imageView: ImageView
    val titleView: TextView
    val descView: TextView

    init {
        // Inflating with this as the root attaches the layout's children straight to the frame, so
        // the lookups below search this view's own tree.
        val view = LayoutInflater.from(context).inflate(R.layout.view_grid_item_scene_book, this)
        imageView = view.findViewById<ImageView>(R.id.iv_icon)
        titleView = view.findViewById<TextView>(R.id.tv_title)
        descView = view.findViewById<TextView>(R.id.tv_desc)
    }

    fun bindBook(book: Book, index: Int) {
        // The cover corners are rounded by 5dp, converted to pixels, which is larger than the list
        // row's 3dp.
        GlideImageLoader.getInstance().displayRoundedImage(imageView, book.getFullCover(), R.drawable.cover_default, DensityUtil2.dp2px(5))
        titleView.setText(book.title)
        descView.setText(book.shortIntro)
        val bookExtra = SensorsBookExtraBean()
        bookExtra.book_id = book.id
        bookExtra.page_name = "书架"
        bookExtra.page_area = "书架底部推荐"
        bookExtra.page_tag = "宫格模式"
        bookExtra.book_show_type = "三行简介"
        bookExtra.position_index = index
        bookExtra.recommend_type = book.recommendType
        bookExtra.recommend_from = book.recommendFrom
        bookExtra.user_preference = book.userPreference
        bookExtra.score_type = book.scoreType
        // The context hash goes to the tracker as a long and differs for each hosting Context
        // instance.
        BookExposureTracker.reportShelfBookExposure(
            book,
            index,
            context.hashCode().toLong(),
            bookExtra
        )
    }
}
