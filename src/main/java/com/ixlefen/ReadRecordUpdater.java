package com.ixlefen;

/** Notes books the user dealt with (1 read from a link, 3 taken off the shelf) in BookHistoryRecorder. */
public final class ReadRecordUpdater {

    public static void updateRecord(String bookId, int type, long time) {
        BookHistoryRecorder.record(bookId, type, time);
    }

    public static void updateRecords(String[] bookIds, int type, long time) {
        if (bookIds == null) {
            return;
        }
        for (String bookId : bookIds) {
            BookHistoryRecorder.record(bookId, type, time);
        }
    }
}
