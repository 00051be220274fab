/*
 * Handles the book-info result requested when a shelf button in a rich-text answer adds a book. On
 * success, and only while the activity is neither finishing nor destroyed, it creates the local
 * read record, syncs the addition, shows a toast and flips the owner's shelf button to the
 * on-shelf state. It then reports an add-to-shelf event built from the exposure cached for the
 * answer. A failure only shows a toast.
 */
package com.android.zhuishushenqi.module.rich.view;

import android.app.Activity;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.ixlefen.ApiError;
import com.ixlefen.BookDataCallback;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.ExposureTracker;
import com.ixlefen.SensorsBookInfoHelper;
import com.ixlefen.ToastUtil;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

public class BookAddShelfCallback implements BookDataCallback<BookInfo> {

    public final BookSpanClickListener owner;
    public final Activity activity;
    public final String bookId;
    public final String bookTitle;

    public BookAddShelfCallback(BookSpanClickListener owner, Activity activity, String bookId, String bookTitle) {
        this.owner = owner;
        this.activity = activity;
        this.bookId = bookId;
        this.bookTitle = bookTitle;
    }

    @Override
    public void onGetDataSuccess(BookInfo bookInfo) {
        // If the activity is finishing or destroyed, or no book came back, nothing happens: no
        // record, sync, toast or button change.
        if (!activity.isFinishing() && !activity.isDestroyed() && bookInfo != null) {
            BookReadRecordHelper.getInstance().create(bookInfo);
            BookSyncHelper.syncShelfAdd(activity, bookInfo.getId());
            ToastUtil.show("\u6dfb\u52a0\u6210\u529f");
            BookHelpDetailSpanView.refreshShelfButton(owner.detailView, owner.shelfButton, true);
            // Keyed by the detail view's context hash and the answer id. A missing entry skips
            // only the report, not the shelf add.
            SensorsBookExposureBean bookInfoModel = (SensorsBookExposureBean) ExposureTracker.getCachedExposure(
                    owner.detailView.context.hashCode(), owner.answerId);
            if (bookInfoModel != null) {
                // Integer.valueOf parses the string position, so a non-numeric position throws
                // NumberFormatException at this point.
                bookInfoModel.setExposure_index(Integer.valueOf(owner.position));
                // The third flag passed is the negation of the span's isSerial value.
                SensorsBookInfoHelper.reportAddToShelf(new BookInfoDecorator(bookInfoModel).fillBookData(bookId, bookTitle,
                        Boolean.valueOf(owner.span.isAllowMonthly()), Boolean.valueOf(owner.span.isAllowFree()),
                        Boolean.valueOf(!owner.span.isSerial())), "\u4e66\u7c4d\u66dd\u5149");
            }
        }
    }

    @Override
    public void onGetDataFail(ApiError apiError) {
        ToastUtil.show("\u6dfb\u52a0\u5931\u8d25");
    }
}
