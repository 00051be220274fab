package com.ixlefen;

import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookSummary;

/**
 * Adds a book to the shelf or removes it, using the row's shelf button.
 */
public class AddShelfClickListener implements View.OnClickListener {

    public final AuthorBooksFragment fragment;
    public final BookSummary summary;
    public final TextView shelfView;

    public AddShelfClickListener(AuthorBooksFragment fragment, BookSummary summary, TextView shelfView) {
        this.fragment = fragment;
        this.summary = summary;
        this.shelfView = shelfView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Taps within 2000 ms of the previous one are ignored but still tracked.
        if (ClickThrottle.isFastClick(2000L)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        final String bookId = summary.getId();
        final String bookTitle = summary.getTitle();
        // State comes from the local record at tap time, not from the button text.
        boolean isAddBookShelf = BookReadRecordHelper.getInstance().getOnShelf(bookId) != null;
        // 添加书架
        if (!isAddBookShelf) {
            // Adding needs the full BookInfo first, so the button changes only in the callback on
            // success.
            BookApi.loadBookInfo(bookId, new AddShelfCallback(this));
        } else {
            // 移除书架
            fragment.removeBook(AuthorBooksFragment.getHostActivity(fragment), bookId, bookTitle);
            // Removal is local, so the button flips at once.
            AuthorBooksFragment.setShelfButtonState(fragment, shelfView, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
