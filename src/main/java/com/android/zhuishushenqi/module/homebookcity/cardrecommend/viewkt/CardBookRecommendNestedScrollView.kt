/*
 * Shows one recommended book in a scroll view. The constructors inflate the card layout into the
 * view itself and cache its children once, so bindBook and bindChapter can then fill them as often
 * as needed. bindBook writes the title, a combined author, status and word-count line, the
 * category, an optional score with stars, and the editor comment. bindChapter writes a chapter
 * title followed by a capped excerpt of its text.
 */
package com.android.zhuishushenqi.module.homebookcity.cardrecommend.viewkt

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.sollalix.zhuishushenqi.model.homebookcity.BookShowDetailResult
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean
import com.sollalix.zhuishushenqi.view.StarBar
import com.ixlefen.BookCityUtils
import java.util.Locale
import com.zhuishushenqi.R

class CardBookRecommendNestedScrollView : NestedScrollView {

    private lateinit var commentLayout: RelativeLayout
    private lateinit var commentContent: TextView
    private lateinit var commentAuthor: TextView
    private lateinit var chapterView: TextView
    private lateinit var bookTitle: TextView
    private lateinit var authorStateWordCount: TextView
    private lateinit var minorCate: TextView
    private lateinit var scoreLayout: LinearLayout
    private lateinit var bookScore: TextView
    private lateinit var bookStar: StarBar

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    /**
     * Joins the parts with "·", and an empty author adds no leading separator: a serial book with
     * author A and tag text T gives "A·连载·T", while a finished book with no author gives "完结·T".
     */
    fun buildAuthorStateText(bookBean: BookCityBookBean): String {

        val sb = StringBuilder()
        if (!TextUtils.isEmpty(bookBean.author)) {
            sb.append(bookBean.author).append("·")
        }

        if (bookBean.isIsSerial)
            sb.append("连载")
        else
            sb.append("完结")

        val tag = BookCityUtils.buildSearchTag(bookBean, "字数")
        // The word-count part is left out when the tag or its text is null.
        if (tag != null && tag.text != null) {
            sb.append("·").append(tag.text)
        }

        return sb.toString()
    }

    fun initViews(context: Context) {
        // The layout is attached to this view, so the findViewById lookups below search its
        // children; it has to run before them.
        LayoutInflater.from(context).inflate(R.layout.book_city_card_book_recommend_scroll_layout, this)
        commentLayout = findViewById(R.id.rl_dashen_comment)
        commentContent = findViewById(R.id.tv_comment_content)
        commentAuthor = findViewById(R.id.tv_comment_author)
        chapterView = findViewById(R.id.tv_chapter)
        bookTitle = findViewById(R.id.tv_book_title)
        authorStateWordCount = findViewById(R.id.tv_author_state_wordcount)
        minorCate = findViewById(R.id.tv_minor_cate)
        scoreLayout = findViewById(R.id.ll_score)
        bookScore = findViewById(R.id.book_score)
        bookStar = findViewById(R.id.book_star)
    }


    fun bindBook(bookBean: BookCityBookBean) {

        bookTitle.text = bookBean.title
        authorStateWordCount.text = buildAuthorStateText(bookBean)
        minorCate.text = bookBean.minorCate

        val rating = bookBean.rating
        if (rating != null) {
            bookScore.visibility = View.VISIBLE
            // Locale.US keeps the decimal point a dot whatever the device locale, and one decimal
            // place turns 8.46 into "8.5".
            bookScore.text = String.format(Locale.US, "%.1f", rating.score.toFloat())
            bookStar.visibility = View.VISIBLE
            bookStar.setIntegerMark(false)
            // The star mark is half the score, so a score of 8 gives a mark of 4.
            bookStar.setStarMark((rating.score / 2).toFloat())
        } else {
            bookScore.visibility = View.GONE
            bookStar.visibility = View.GONE
        }

        commentContent.text = bookBean.editorComment
        // The text is set even when the comment is empty, and then only the surrounding block is
        // hidden.
        if (TextUtils.isEmpty(bookBean.editorComment)) {
            commentLayout.visibility = View.GONE
        } else {
            commentLayout.visibility = View.VISIBLE
        }
        // The "@" prefix is added only for a non-null editor; a null editor leaves the author text
        // empty.
        if (bookBean.editor != null) commentAuthor.text = "@${bookBean.editor}" else commentAuthor.text = bookBean.editor

    }

    fun bindChapter(chaptersBean: BookShowDetailResult.DataBean.ChaptersBean) {
        var content = ""
        val contentText = chaptersBean.content
        if (!TextUtils.isEmpty(contentText)) {
            var length = contentText.length
            // Content is cut to at most 500 characters, and "..." is appended even when nothing
            // was cut: 1200 characters show the first 500 plus "...", and 300 characters show all
            // 300 plus "...". Empty content shows only the title line.
            length = Math.min(length, 500)
            content = contentText.substring(0, length)
            content += "..."
        }
        chapterView.text = chaptersBean.title + "\r\n" + content

    }
}
