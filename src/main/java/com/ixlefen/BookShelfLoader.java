package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.TxtFileObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the shelf kept on the device: the books on the shelf (not deleted, not only followed) and
 * the local txt books, pinned entries first.
 */
public class BookShelfLoader {

    public BookReadRecordHelper readRecordHelper;

    public List<BookShelfItem> loadShelfItems() {
        BookReadRecordHelper helper = readRecordHelper != null ? readRecordHelper : BookReadRecordHelper.getInstance();
        List<BookShelfItem> pinned = new ArrayList<>();
        List<BookShelfItem> others = new ArrayList<>();
        List<BookReadRecord> records = helper.getAllWithTopNoFeed();
        if (records != null) {
            for (BookReadRecord record : records) {
                BookShelfItem item = new BookShelfItem();
                item.setReadRecord(record);
                (item.isTop() ? pinned : others).add(item);
            }
        }
        List<BookFile> files = TxtFileObject.getTxtFiles();
        if (files != null) {
            for (BookFile file : files) {
                BookShelfItem item = new BookShelfItem();
                item.setBookFile(file);
                (item.isTop() ? pinned : others).add(item);
            }
        }
        pinned.addAll(others);
        return pinned;
    }

    /** Keeps the books (read records and local files), dropping ads, scene books, feeds and videos. */
    public List<BookShelfItem> filterNormalItems(List<BookShelfItem> items) {
        List<BookShelfItem> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (BookShelfItem item : items) {
            if (item != null && (item.getType() == 0 || item.getType() == 2)) {
                result.add(item);
            }
        }
        return result;
    }
}
