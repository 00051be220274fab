/*
 * Shelf row that carries one of several payloads (read record, local file, advert, scene book,
 * feed entry, network record) plus a numeric type code. Each setter stores its payload and
 * rewrites type, so the code reflects the last setter called; setters never clear the other
 * fields. Readers such as getDisplayName and isTop pick the first non-null payload in a fixed
 * order.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookNetReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.booksshelf.scene.SceneBook;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.BookFeed;

public class BookShelfItem {
    public BookReadRecord readRecord;//书架
    public BookNetReadRecord netReadRecord;//网络记录
    public BookFile bookFile;//本地书籍
    public Advert advert;//广告
    public SceneBook sceneBook;//场景书籍
    public BookFeed bookFeed;//书籍feed流内容
    /**
     * Codes written by the setters: 0 read record, 8 read record with content type "video", 1 or 6
     * advert, 2 local file, 3 feed, 7 scene book.
     */
    public int type;
    public long startTime;
    public long endTime;

    public boolean selected = false;
    /**
     * Stays -1 until setPosition is called.
     */
    public int position = -1;

    public int getPosition() {
        return position;
    }

    public Advert getAdvert() {
        return advert;
    }

    public BookFeed getBookFeed() {
        return bookFeed;
    }

    public BookNetReadRecord getNetReadRecord() {
        return netReadRecord;
    }

    public BookReadRecord getReadRecord() {
        return readRecord;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public SceneBook getSceneBook() {
        return sceneBook;
    }

    /**
     * Precedence is readRecord, bookFile, advert, netReadRecord; with none set the name is empty.
     */
    public String getDisplayName() {
        if (readRecord != null) {
            return readRecord.getTitle();
        }
        if (bookFile != null) {
            return bookFile.getName();
        }
        if (advert != null) {
            return advert.getTitle();
        }
        if (netReadRecord != null) {
            return netReadRecord.bookName;
        }
        return "";
    }

    public BookFile getBookFile() {
        return bookFile;
    }

    public boolean isRecommended() {
        return readRecord != null && readRecord.recommended;
    }

    public boolean isPictureContent() {
        return readRecord != null && "picture".equals(readRecord.getContentType());
    }

    public boolean isTop() {
        if (readRecord != null) {
            return readRecord.isTop();
        } else if (bookFile != null) {
            return bookFile.isTop();
        }
        return false;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAdvert(Advert advert) {
        this.advert = advert;
        // Source type 56 maps to 6 and every other source to 1; advert must be non-null.
        this.type = advert.getAdSourceType() != 56 ? 1 : 6;
    }

    public void setBookFeed(BookFeed bookFeed) {
        this.bookFeed = bookFeed;
        this.type = 3;
    }

    public void setReadRecord(BookReadRecord readRecord) {
        this.readRecord = readRecord;
        // An exact "video" content type gives 8 and anything else 0; contentType must be non-null
        // here.
        if (readRecord.contentType.equals("video")) {
            type = 8;
        } else {
            this.type = 0;
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSceneBook(SceneBook sceneBook) {
        this.sceneBook = sceneBook;
        this.type = 7;
    }

    public void setBookFile(BookFile localBook) {
        this.bookFile = localBook;
        this.type = 2;
    }
}
