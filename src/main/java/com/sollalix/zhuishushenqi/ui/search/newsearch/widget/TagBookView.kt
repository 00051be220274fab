/*
 * Shows one category book as a card: init inflates a fixed layout into this frame and caches its
 * cover, title and score views, which bind then fills from a book bean.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel
import com.sollalix.zhuishushenqi.widget.CoverView
import com.ixlefen.AccountManager
import com.zhuishushenqi.R

class TagBookView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    lateinit var cover: CoverView
    lateinit var title: TextView
    lateinit var score: TextView

    init {
        // Attaching to this frame makes the inflated views its children, so the findViewById calls
        // after it can find them.
        LayoutInflater.from(context).inflate(R.layout.view_tag_book, this, true)
        cover = findViewById(R.id.iv_cover)
        title = findViewById(R.id.tv_title)
        score = findViewById(R.id.tv_score)
    }

    fun bind(book: CategoryDetailModel.BooksBean) {
        cover.setImageUrl(book)
        title.text = book.title
        score.text =
            AccountManager.formatScore(book.weight)
    }

}
