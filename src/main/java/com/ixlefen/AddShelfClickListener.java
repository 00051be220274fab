/*
 * Handles a click on a shelf button along one of two paths, chosen by the constructor that built
 * the listener. A topic row always asks ShelfHelper to add the book and leaves the result to
 * AddShelfCallback. An author-book row is first checked with AccountHelper.isFastClick, then
 * against the local shelf record. A missing record starts an async book-info load, whose callback
 * saves the book and flips the button. An existing record removes the book and flips the button at
 * once.
 */
package com.ixlefen;

import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.starcircle.TopicDetailBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

/**
 * Adds a book to the shelf or removes it, using the row's shelf button. On a topic's book row
 * (the second constructor) it only adds, and keeps the book, its exposure decorator and the holder
 * so the success callback can report and refresh that row.
 */
public class AddShelfClickListener implements View.OnClickListener {

    public final AuthorBooksFragment fragment;
    public final BookSummary summary;
    public final TextView shelfView;
    public final TopicBookAdapter adapter;
    public final BookInfoDecorator decorator;
    public final TopicBookAdapter.BookViewHolder holder;
    public final TopicDetailBean.DataBean.BooksBean book;

    public AddShelfClickListener(AuthorBooksFragment fragment, BookSummary summary, TextView shelfView) {
        this.fragment = fragment;
        this.summary = summary;
        this.shelfView = shelfView;
        this.adapter = null;
        this.book = null;
        this.decorator = null;
        this.holder = null;
    }

    /**
     * Topic-row constructor. It sets adapter, which onClick tests to choose the topic path, and
     * leaves the author-book fields null.
     */
    public AddShelfClickListener(TopicBookAdapter topicBookAdapter, TopicDetailBean.DataBean.BooksBean booksBean, BookInfoDecorator bookInfoDecorator, TopicBookAdapter.BookViewHolder holder) {
        this.adapter = topicBookAdapter;
        this.book = booksBean;
        this.decorator = bookInfoDecorator;
        this.holder = holder;
        this.fragment = null;
        this.summary = null;
        this.shelfView = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A non-null adapter means the topic-row constructor was used, and it also set book.
        if (adapter != null) {
            ShelfHelper.addToShelf(TopicBookAdapter.contextOf(adapter), book.get_id(), new AddShelfCallback(this));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // When AccountHelper reports a fast click for the 2000 ms window, the click is only
        // tracked and nothing else happens.
        if (AccountHelper.isFastClick(2000L)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        final String bookId = summary.getId();
        final String bookTitle = summary.getTitle();
        // A non-null shelf record means the book is already on the shelf, so this click removes it
        // instead of adding it.
        boolean isAddBookShelf = BookReadRecordHelper.getInstance().getOnShelf(bookId) != null;
        // 添加书架
        if (!isAddBookShelf) {
            // The button is not flipped here. AddShelfCallback flips it only after the info loads
            // and the activity is still alive.
            BookApi.loadBookInfo(bookId, new AddShelfCallback(this));
        } else {
            // 移除书架
            fragment.removeBook(AuthorBooksFragment.getHostActivity(fragment), bookId, bookTitle);
            // Removal updates the button right away, unlike the add path.
            AuthorBooksFragment.setShelfButtonState(fragment, shelfView, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
