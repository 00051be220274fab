/*
 * Binds one author row in the search results. The part of the author name that matches the query
 * is colored, and a description line lists the author's book titles. Tapping anywhere on the row
 * opens that author's book list. bind first runs the base-class bind, then sets both texts and a
 * click listener built from the same entity. On click, the listener starts the activity with
 * search extras and only then reports the click to SearchStats and Sensors tracking.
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
import com.sollalix.zhuishushenqi.ui.AuthorBooksActivity
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.AuthorBookEntity
import com.ixlefen.SearchStats
import com.zhuishushenqi.R

class SearchAuthorBookViewHolder(
    view: View
): SearchResultViewHolder<AuthorBookEntity>(view) {

    val authorView: TextView = view.findViewById(R.id.tv_author)
    val descView: TextView = view.findViewById(R.id.tv_book_desc)

    override fun bind(context: Context, entity: AuthorBookEntity, position: Int) {
        super.bind(context, entity, position)
        authorView.text = highlightAuthor(entity)
        // A fresh listener is built on every bind and captures the current entity, so a recycled
        // row opens the author it was most recently bound to.
        itemView.setOnClickListener(AuthorClickListener(context, entity))
        descView.text = buildBooksText(entity)
    }

    fun buildBooksText(entity: AuthorBookEntity): CharSequence {
        // The result is the prefix followed by each title wrapped in 《》. For example, titles A and
        // B give 作品《A》《B》, and an empty list gives only the prefix.
        val builder = StringBuilder("作品")
        for (bookSummary in entity.authorBooks) {
            builder.append("《")
                .append(bookSummary.title)
                .append("》")
        }
        return builder.toString()
    }

    // Colors the first occurrence of the search query inside the author name.
    fun highlightAuthor(entity: AuthorBookEntity): CharSequence {
        val query = entity.query
        val author = entity.author
        val start = author.indexOf(query)
        val end = start + query.length
        val span = SpannableString(author)
        // indexOf returns -1 when the query is absent, so no span is set and the plain name comes
        // back. For example, author 张三丰 with query 三 gives start 1 and end 2, so only the middle
        // character is colored.
        if (start >= 0 && end <= author.length) {
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFD82626")),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }

    class AuthorClickListener(
        private val context: Context,
        private val entity: AuthorBookEntity
    ): View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val intent = AuthorBooksActivity.createIntent(context, entity.author)
            // These extras tell the author page that it was opened from search and which query led
            // there.
            intent.putExtra("fromSearch", true)
            intent.putExtra("searchWord", entity.query)
            context.startActivity(intent)
            // Reporting runs after startActivity and uses the entity's sensorsExposurePosition.
            SearchStats.getInstance()
                .reportAuthorSearch(entity.sensorsExposurePosition, entity.author);
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }
}
