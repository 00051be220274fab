/*
 * Receives the recommended books that HomeActivity asks for once per install and puts on the shelf
 * each one not already there. For every added book it builds a read record, syncs the addition and
 * reports an add-to-shelf exposure. The records are then saved together. Afterwards the first
 * non-null book's id is posted on the event bus as a NamedOption. A failed request is ignored.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.NewUserRecommendBookModel;
import com.ixlefen.ApiError;
import com.ixlefen.CollectionUtils;
import com.ixlefen.EventBus;
import com.ixlefen.GlobalConfig;
import com.ixlefen.NamedOption;
import com.ixlefen.ResponseCallback;
import com.ixlefen.SensorsBookInfoHelper;
import com.ixlefen.BookSyncHelper;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.ArrayList;
import java.util.List;

public class NewUserRecommendCallback implements ResponseCallback<NewUserRecommendBookModel> {
    public final HomeActivity homeActivity;

    public NewUserRecommendCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onSuccess(NewUserRecommendBookModel model) {
        // A null model or an empty list returns before anything is saved or posted.
        if (model == null || CollectionUtils.isEmpty(model.getBooks())) {
            return;
        }
        List<NewUserRecommendBookModel.RecommendBook> books = model.getBooks();
        List<BookReadRecord> bookReadRecords = new ArrayList<BookReadRecord>();

        for (int i = 0; i < books.size(); i++) {
            NewUserRecommendBookModel.RecommendBook book = books.get(i);
            // Null entries and books already on the shelf are skipped: they get no record, no sync
            // and no report.
            if (book != null && BookReadRecordHelper.getInstance().getOnShelf(book.get_id()) == null) {
                bookReadRecords.add(BookReadRecordHelper.getInstance().create(book));

                // Sync uses the application context from GlobalConfig, not the activity.
                BookSyncHelper.syncShelfAdd(GlobalConfig.getInstance().getContext().getApplicationContext(), book.get_id());

                // The reported position is the book's 1-based index in the server's list and
                // counts skipped entries. Example: the third entry reports 3 even if the first two
                // were already on the shelf.
                SensorsBookExposureBean fillNormalBean = new SensorsBookExposureBean().fillNormalBean(
                    "场景推书",
                    "自然新增冷启动-书架",
                    null,
                    null,
                    i + 1,
                    null)
                    .fillBookInfoSourceBean("书籍曝光");

                SensorsBookInfoHelper.reportAddToShelf(
                    new BookInfoDecorator(fillNormalBean).fillBookData(
                        book.get_id(),
                        book.getTitle(),
                        book.isAllowMonthly(),
                        book.isAllowFree(),
                        !book.isSerial()),
                    "阅读器");
            }
        }
        // One save for all records after the loop; when every book was skipped the list saved is
        // empty.
        BookReadRecordHelper.getInstance().save(bookReadRecords);
        // Uses the first non-null entry whether or not it was added.
        for (NewUserRecommendBookModel.RecommendBook first : books) {
            if (first != null) {
                // An empty id posts nothing, yet the loop still stops at this first non-null
                // entry.
                if (!TextUtils.isEmpty(first.get_id())) {
                    EventBus.getStore().post(new NamedOption(first.get_id()));
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(ApiError error) {
    }
}
