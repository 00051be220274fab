/*
 * Handles taps on a book card's shelf button. Taps rejected by AccountManager.isFastClick(2000L)
 * are dropped. Otherwise, when the detail view's context is an Activity, a card built as
 * non-shelvable opens the book info screen. A shelvable card toggles: a book missing from the
 * local shelf triggers a book-info fetch handled by BookAddShelfCallback, while a present one is
 * removed, its button reset and the removal reported. Every return path ends with the analytics
 * click tracking call.
 */
package com.android.zhuishushenqi.module.rich.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.rich.ZssqBookSpan;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.ixlefen.AccountManager;
import com.ixlefen.BookApi;
import com.ixlefen.ExposureTracker;
import com.ixlefen.SensorsBookInfoHelper;

public class BookSpanClickListener implements View.OnClickListener {

    /**
     * These fields are also read by BookAddShelfCallback through its owner reference, to restyle
     * the button and build the exposure report.
     */
    public final BookHelpDetailSpanView detailView;
    public final ZssqBookSpan span;
    /**
     * A snapshot of span.isOnShelve() taken when the card was bound, not the live shelf state.
     */
    public final boolean onShelf;
    public final String directPath;
    public final TextView shelfButton;
    public final String answerId;
    public final String position;

    public BookSpanClickListener(BookHelpDetailSpanView detailView, ZssqBookSpan span, boolean onShelf, String directPath, TextView shelfButton, String answerId, String position) {
        this.detailView = detailView;
        this.span = span;
        this.onShelf = onShelf;
        this.directPath = directPath;
        this.shelfButton = shelfButton;
        this.answerId = answerId;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // 防止重复点击
        if (AccountManager.isFastClick(2000L)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        Context context = detailView.context;
        // With a non-Activity context, nothing happens apart from the tracking call.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final String bookId = span.getBookId();
            final String bookTitle = span.getBookTitle();
            // Non-shelvable cards record a link-text book-info visit with the direct path, then
            // start the detail screen.
            if (!onShelf) {
                ExposureTracker.addGotoBookInfoDataInLinkText(activity, span.getBookId(), null, directPath);
                activity.startActivity(NewBookInfoActivity.createIntent(activity, bookId));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Add versus remove is decided by the current local record, so repeated taps alternate
            // even though the onShelf field never changes.
            if (BookReadRecordHelper.getInstance().getOnShelf(bookId) == null) {
                // The button is restyled only inside the callback after a successful fetch, not
                // here.
                BookApi.getBookInfo(bookId, new BookAddShelfCallback(this, activity, bookId, bookTitle));
            } else {
                detailView.removeBookFromShelf(activity, bookId, bookTitle);
                // Removal restyles the button immediately, without waiting on any server response.
                BookHelpDetailSpanView.refreshShelfButton(detailView, shelfButton, false);
                SensorsBookInfoHelper.reportRemoveFromShelf(bookId, bookTitle, "\u4e66\u7c4d\u66dd\u5149");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
