/*
 * Binds one tag row in the search results. The row has the tag name with the query colored, a
 * "more" link, and up to four book slots. bind fills the slots by index from entity.tagBooks, so
 * books after the fourth are not shown. Each visible slot gets its own TagBookClickListener
 * holding that book and its zero-based index. The listener reports the index as a 1-based position
 * and then opens the book details. The "more" listener opens the tag's category listing and
 * reports the tag search.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryTagDetailListActivity
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.TagBookEntity
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.TagBookView
import com.ixlefen.BookSensorsReporter
import com.ixlefen.SearchBookTracker
import com.ixlefen.SearchStats
import com.zhuishushenqi.R
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean

class SearchTagBookViewHolder(
    view: View
) : SearchResultViewHolder<TagBookEntity>(view) {

    val tagView: TextView = view.findViewById(R.id.tv_tag)
    val moreView: TextView = view.findViewById(R.id.tv_more)
    val bookView1: TagBookView = view.findViewById(R.id.tbk_book1)
    val bookView2: TagBookView = view.findViewById(R.id.tbk_book2)
    val bookView3: TagBookView = view.findViewById(R.id.tbk_book3)
    val bookView4: TagBookView = view.findViewById(R.id.tbk_book4)

    override fun bind(context: Context, entity: TagBookEntity, position: Int) {
        super.bind(context, entity, position)

        tagView.text = highlightTag(entity)

        moreView.setOnClickListener(TagMoreClickListener(context, entity))

        val books = entity.tagBooks
        // The list order fixes which view serves each index: slot view 1 shows books[0], through
        // slot view 4, which shows books[3].
        val bindViews = listOf(bookView1, bookView2, bookView3, bookView4)
        // Fill the four slots; slots without a book are hidden.
        bindViews.forEachIndexed { index, tagBookView ->
            books.getOrNull(index)?.let {
                // Visibility has to be set again here because a recycled holder may have hidden
                // this slot in an earlier bind.
                tagBookView.visibility = View.VISIBLE
                tagBookView.bind(it)
                tagBookView.setOnClickListener(
                    TagBookClickListener(
                        it,
                        tagBookView,
                        index,
                        books,
                        this,
                        entity,
                        context
                    )
                )
            } ?: run { tagBookView.visibility = View.INVISIBLE }
        }

    }

    // Colors the first occurrence of the search query inside the tag name.
    fun highlightTag(entity: TagBookEntity?): CharSequence {
        // A null entity yields an empty string, so the tag view is cleared.
        if (entity == null) return ""
        val query = entity.query
        val tag = entity.tag
        val start = tag.indexOf(query)
        val end = start + query.length
        val span = SpannableString(tag)
        // A missing query gives start -1 and is skipped. For example, tag 玄幻 with query 幻 gives
        // start 1 and end 2, coloring only the second character.
        if (start >= 0 && end <= tag.length) {
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFD82626")),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }

    class TagBookClickListener(
        private val bean: CategoryDetailModel.BooksBean,
        private val view: TagBookView,
        private val position: Int,
        private val books: List<CategoryDetailModel.BooksBean>,
        private val holder: SearchTagBookViewHolder,
        private val entity: TagBookEntity,
        private val context: Context
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val sensorsBookExtraBean = SensorsBookExtraBean()
            sensorsBookExtraBean.page_name = "搜索"
            sensorsBookExtraBean.page_tag = entity.query
            sensorsBookExtraBean.page_area = "搜索结果页标签框"
            // Adds one to the zero-based slot index, so the third slot reports 3. The same 1-based
            // value goes to both reporters below.
            sensorsBookExtraBean.position_index = position + 1
            sensorsBookExtraBean.book_show_type = "中图"
            sensorsBookExtraBean.book_id = bean._id
            BookSensorsReporter.trackRecommendClick(sensorsBookExtraBean)
            SearchStats.getInstance().reportSearchResult(1, bean._id, bean.title, position + 1)
            // This call takes the tag name rather than the query, along with the book's monthly
            // and free flags, the negation of isSerial, and the extra bean built above.
            SearchBookTracker.trackBookClick(
                bean._id, bean.title, entity.tag, position + 1, bean.isAllowMonthly,
                bean.isAllowFree, !bean.isSerial, sensorsBookExtraBean
            )
            // Navigation happens only after all three reports have been sent.
            context.startActivity(NewBookInfoActivity.createIntent(context, bean._id))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class TagMoreClickListener(
        private val context: Context,
        private val entity: TagBookEntity
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val intent =
                CategoryTagDetailListActivity.newIntent(context, entity.tag, "", "", "", "")
            // This flag marks that the listing was opened from the search result's "more" link.
            intent.putExtra("extra_from_search_more", true)
            context.startActivity(intent)
            SearchStats.getInstance().reportTagSearch(entity.sensorsExposurePosition, entity.tag)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
