/*
 * Builds the bookshelf list from local read records, a single aggregated feeding entry, local txt
 * files and network books, and then sorts it. loadShelf adds entries in this order: dated records
 * with the feed entry placed among them by time, txt files spliced in by date, then net books. It
 * then sorts by pinned state and the chosen time key. On the first run it also uploads every shelf
 * and feeding book ID for sync. All helpers mutate the passed list in place.
 */
package com.ixlefen;

import android.content.Context;

import com.android.zhuishushenqi.model.db.dbhelper.BookNetReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookNetReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookFeed;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ShelfLoader {
    public Context context;
    /**
     * First set from addTxtShelf and then overwritten by addNetShelf, which always returns the
     * list size, so after loadShelf this holds the size of the returned list.
     */
    public int shelfCount = 0;

    public ShelfLoader(Context context) {
        this.context = context;
    }

    public List<BookShelf> loadShelf() {
        List<BookShelf> shelfList = new ArrayList<BookShelf>();
        // 书架排序方式
        int sortType = SharedPreferencesUtil.getInt2(context, "key_shelf_sort", 1);
        List<BookReadRecord> readRecords = null;
        // sortType 0 loads records with getAllWithTopNoFeed and later sorts by last update; any
        // other value, including the default 1, uses getAllWithTopNoFeedByRead and sorts by last
        // read.
        if (sortType == 0) {
            readRecords = BookReadRecordHelper.getInstance().getAllWithTopNoFeed();
        } else {
            readRecords = BookReadRecordHelper.getInstance().getAllWithTopNoFeedByRead();
        }
        List<BookReadRecord> feedingList = BookReadRecordHelper.getInstance().getAllFeeding();
        boolean hasFeed = !feedingList.isEmpty();
        // The stored feed time defaults to now when it is absent. It is only read when feeding
        // books exist; otherwise it stays 0 and is never used.
        long feedTimestamp = hasFeed ? SharedPreferencesUtil.getLongPreference(context, "FeedUpdateTime", System.currentTimeMillis()) : 0;
        boolean addedFeed = false;
        for (BookReadRecord r : readRecords) {
            if (r.getUpdated() == null) {
                addRecordShelf(shelfList, r);
                continue;
            }
            long t = r.getUpdated().getTime();
            // The single feed entry goes before the first dated record that is not newer than the
            // feed time. For example, a feed time of 500 and records updated 900, 700, 400 give
            // 900, 700, feed, 400.
            if (!addedFeed && hasFeed && feedTimestamp >= t) {
                addFeedShelf(shelfList, feedingList);
                addedFeed = true;
            }
            addRecordShelf(shelfList, r);
        }
        shelfCount = addTxtShelf(shelfList);
        // If every dated record was newer than the feed time, the feed entry is placed after the
        // txt files instead.
        if (!addedFeed && hasFeed) {
            addFeedShelf(shelfList, feedingList);
        }
        shelfCount = addNetShelf(shelfList);

        // A sort failure is swallowed, which leaves the list in its insertion order.
        try {
            sortShelf(shelfList, sortType);
        } catch (Exception e) {
        }

        try {
            // One-time upload of every record and feeding book ID. The flag is only set after both
            // sync calls return, so an exception leaves it false and the upload is retried on the
            // next load.
            if(!SharedPreferencesUtil.getBoolean2(context, "unsync_bookrecord_first", false)){
                String[] bookids = new String[readRecords.size()];
                for (int i = 0; i < readRecords.size(); i++) {
                    bookids[i] = readRecords.get(i).getBookId();
                }
                BookSyncHelper.syncShelfAddAll(context, bookids);
                
                String[] feedids = new String[feedingList.size()];
                for (int i = 0; i < feedingList.size(); i++) {
                    feedids[i] = feedingList.get(i).getBookId();
                }
                BookSyncHelper.syncFeedAddAll(context, feedids);
                
                SharedPreferencesUtil.putBoolean(context, "unsync_bookrecord_first", true);
            }
        }catch(Exception e){
            // A missing BookSyncRecord table is created here so that the retried upload on a later
            // load can use it; any other failure is ignored.
            if (e.getMessage().contains("no such table: BookSyncRecord")) {
                try {
                    BookSyncRecordHelper.getInstance().execSQL("CREATE TABLE IF NOT EXISTS BookSyncRecord (id integer primary key AutoIncrement,userId varchar(20),bookId varchar(20), type int,updated long);");
                } catch (Exception ex) {
                }
            }
        }
        
        return shelfList;
    }

    public final void addRecordShelf(List<BookShelf> shelfList, BookReadRecord r) {
        BookShelf shelf = new BookShelf();
        shelf.setBookRecord(r);
        if (r.readTime != null) {
            shelf.setLastRead(r.readTime.getTime());
        }
        if (r.getUpdated() != null) {
            shelf.setLastUpdate(r.getUpdated().getTime());
        }
        shelfList.add(shelf);
    }

    /**
     * Collapses all feeding books into one BookFeed entry whose action time is the latest non-zero
     * lastActionTime; for example, 0, 300, 200 give 300, and the result is 0 if none is set. The
     * title counts the feeding books when getAllFeedFat is empty, and otherwise names its first
     * record.
     */
    public final void addFeedShelf(List<BookShelf> shelfList, List<BookReadRecord> feedingList) {
        BookFeed feed = new BookFeed();
        List<BookReadRecord> feedFatList = BookReadRecordHelper.getInstance().getAllFeedFat();
        long lastActionTime = 0;
        for (BookReadRecord r : feedingList) {
            long actionTime = r.lastActionTime;
            if (actionTime == 0) {
                continue;
            }
            lastActionTime = lastActionTime == 0 ? actionTime : (lastActionTime < actionTime ? actionTime : lastActionTime);
        }
        if (feedFatList.isEmpty()) {
            // 养肥标题
            feed.setFat(false);
            feed.setTitle(String.format(context.getString(R.string.shelf_feed_title), feedingList.size()));
        } else {
            // 养肥标题
            feed.setFat(true);
            String fatTitle = String.format(context.getString(R.string.shelf_feed_fat_title), feedFatList.get(0).getTitle());
            feed.setTitle(fatTitle);
        }

        BookShelf feedShelf = new BookShelf();
        feedShelf.setBookFeed(feed);
        feed.setLastActionTime(lastActionTime);
        shelfList.add(feedShelf);
    }

    // 网络小说
    public final int addNetShelf(List<BookShelf> shelfList) {
        List<BookNetReadRecord> all = BookNetReadRecordHelper.getInstance().getAllNetBooks();
        if (CollectionUtils.isEmpty(all)) {
            return shelfList.size();
        }
        for (BookNetReadRecord b : all) {
            BookShelf s = new BookShelf();
            s.setBookNetReadRecord(b);
            s.setLastUpdate(b.getUpdated());
            s.setLastRead(b.getLastReadTime());
            shelfList.add(s);
        }
        return shelfList.size();
    }

    // 本地小说
    public final int addTxtShelf(List<BookShelf> shelfList) {
        List<BookFile> txtList = TxtFileObject.getTxtFiles();
        if (txtList == null || txtList.isEmpty()) {
            return 0;
        }
        List<BookShelf> shelfList2 = new ArrayList<>();
        List<BookShelf> topList = new ArrayList<>();
        for (BookFile book : txtList) {
            BookShelf shelf = new BookShelf();
            shelf.setTxt(book);
            if (book.isTop()) {
                topList.add(shelf);
            } else {
                shelfList2.add(shelf);
            }
        }

        // An undated file is appended. A dated file goes before the first type 0 or 2 entry whose
        // non-pinned record has an older update time; for example, a file updated 800 against
        // records updated 900 then 600 lands before 600. If no such entry exists, the file is
        // appended.
        for (BookShelf txtBook : shelfList2) {
            Date txtDate = txtBook.getTxt().getUpdated();
            if (txtDate == null) {
                shelfList.add(txtBook);
                continue;
            }
            boolean added = false;
            for (int j = 0; j < shelfList.size(); j++) {
                BookShelf old = shelfList.get(j);
                BookReadRecord record = old.getBookRecord();
                if (record == null || record.isTop()) {
                    continue;
                }
                if ((old.getType() != 0 && old.getType() != 2) || record.getUpdated() == null) {
                    continue;
                }
                if (txtDate.getTime() > record.getUpdated().getTime()) {
                    shelfList.add(j, txtBook);
                    added = true;
                    break;
                }
            }
            if (!added) {
                shelfList.add(txtBook);
            }
        }

        // Counts pinned type-0 entries from the start, skipping entries of other types and
        // stopping at the first non-pinned type-0 entry. That count is the index where the pinned
        // files are inserted, in their txt-list order.
        int topCount = 0;
        for (BookShelf s : shelfList) {
            if (s.getType() != 0) {
                continue;
            }
            if (!s.isTop()) {
                break;
            }
            topCount++;
        }
        // 置顶的本地书插在置顶书籍之后
        shelfList.addAll(topCount, topList);
        return shelfList.size();
    }

    /**
     * Pinned entries come first, then entries in descending key order. Equal keys compare as 0,
     * and because Collections.sort is stable, such entries keep the order built in loadShelf.
     */
    public final void sortShelf(List<BookShelf> shelfList, final int sortType) {
        Collections.sort(shelfList, new Comparator<BookShelf>() {
            @Override
            public int compare(BookShelf lhs, BookShelf rhs) {
                if (lhs.isTop() && !rhs.isTop()) {
                    return -1;
                }
                if (rhs.isTop() && !lhs.isTop()) {
                    return 1;
                }
                if (getSortKey(lhs, sortType) == getSortKey(rhs, sortType)) {
                    return 0;
                }
                return getSortKey(lhs, sortType) > getSortKey(rhs, sortType) ? -1 : 1;
            }
        });
    }

    /**
     * Type 3 entries use their BookFeed's last action time whatever the sortType; other entries
     * use lastUpdate for sortType 0 and lastRead otherwise.
     */
    public final long getSortKey(BookShelf b, int sortType) {
        if (b.getType() == 3) {
            return b.getBookFeed().getLastActionTime();
        } else {
            if (sortType == 0) {
                return b.getLastUpdate();
            } else {
                return b.getLastRead();
            }
        }
    }

}
