/*
 * Callbacks that drive a read-record screen: loading, the record list, or an empty state.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;

import java.util.ArrayList;

/**
 * 阅读记录页面视图
 */

public interface ReadRecordView extends BaseView {
    void showLoading();

    void showReadRecords(ArrayList<BookReadRecord> recordDatas);

    void showEmptyState();

    void hideLoading();
}
