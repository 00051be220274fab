/*
 * A card on the book city page that shows a book. Tapping the card logs a button-click statistic
 * with the book's id and name, reports a deeplink exposure for the id, and opens the book in the
 * reader. Its close icon hides the card instead. bookInfo must be assigned before the card can be
 * tapped.
 */
package com.android.zhuishushenqi.module.homebookcity.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sollalix.zhuishushenqi.model.BookInfo
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam
import com.ixlefen.BookExposureTracker
import com.ixlefen.EventParams
import com.ixlefen.ReaderLauncher
import com.ixlefen.StatisticsTracker
import com.ixlefen.setGone
import com.zhuishushenqi.R

class BookCityPushBookView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private lateinit var iconView: ImageView
    private lateinit var titleView: TextView
    private lateinit var closeView: ImageView
    private lateinit var descView: TextView

    /**
     * openBookReader reads id and title from this, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookInfo: BookInfo

    init {
        LayoutInflater.from(context).inflate(R.layout.view_push_book, this)

        iconView = findViewById(R.id.iv_icon)
        titleView = findViewById(R.id.tv_title)
        descView = findViewById(R.id.tv_desc)
        closeView = findViewById(R.id.iv_close)
        // Taps anywhere on the card except the close icon, which has its own listener below, open
        // the reader.
        setOnClickListener {
            openBookReader()
        }
        closeView.setOnClickListener {
            setGone()
        }
    }

    private fun openBookReader() {
        val vp = EventParams.obtain()
        vp.put("book_id", bookInfo.id)
        vp.put("book_name", bookInfo.title)
        StatisticsTracker.trackButtonClickLevels(
            vp,
            "书城",
            "底部继续阅读按钮"
        )
        BookExposureTracker.reportDeeplinkExposure(bookInfo.id)

        //阅读器参数
        val readerParam = ReaderOtherIntentParam.Builder()
            .fromSourcePage(2)
            .build()
        readerParam.fromWhere = "书城-继续阅读浮层"
        // The cast needs a view created with an Activity context; any other context throws
        // ClassCastException here.
        val frameWork = ReaderLauncher.with(
            context as Activity,
            readerParam
        )
        frameWork.openBook(bookInfo)
    }
}
