/*
 * View callback that receives the list of read records once they are loaded.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;

import java.util.List;

public interface AddBookOnShelfView extends BaseView {
    void onReadRecordsLoaded(List<BookReadRecord> recordList);
}
