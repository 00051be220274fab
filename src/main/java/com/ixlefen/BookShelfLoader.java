package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.model.BookShelf;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the shelf kept on the device through ShelfLoader (the books on the shelf, one entry for the
 * feeding books, the local txt books and the net books, in the shelf's order) as shelf items.
 */
public class BookShelfLoader {

    public BookReadRecordHelper readRecordHelper;

    public List<BookShelfItem> loadShelfItems() {
        List<BookShelfItem> items = new ArrayList<>();
        for (BookShelf shelf : new ShelfLoader(GlobalConfig.getInstance().getContext()).loadShelf()) {
            BookShelfItem item = new BookShelfItem();
            if (shelf.getBookRecord() != null) {
                item.setReadRecord(shelf.getBookRecord());
            } else if (shelf.getTxt() != null) {
                item.setBookFile(shelf.getTxt());
            } else if (shelf.getBookFeed() != null) {
                item.setBookFeed(shelf.getBookFeed());
            } else {
                item.netReadRecord = shelf.getBookNetReadRecord();
                item.type = 5;
            }
            items.add(item);
        }
        return items;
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
