/*
 * An event object that carries one book read record, with an enabled flag that starts as true.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;

public class BookRecordEvent {
    public BookReadRecord readRecord;

    public boolean enabled = true;

    public BookRecordEvent(BookReadRecord bookReadRecord) {
        readRecord = bookReadRecord;
    }
}
