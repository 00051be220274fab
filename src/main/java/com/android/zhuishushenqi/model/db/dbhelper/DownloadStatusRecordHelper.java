/*
 * Stores download progress for each book: page counts, chapter position, bytes downloaded and a
 * status code. create copies a source record's fields into a fresh entity and saves it, and get
 * loads the first row for a book id. Each update method changes one group of fields on a record it
 * is given and writes the record back with update. get returns null for a book with no row, and
 * every update method ignores null, so such a book is skipped without error.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.DownloadStatusRecord;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadStatusRecordDao;
import com.ixlefen.BaseDbHelper;
import com.ixlefen.CollectionUtils;

import java.util.List;

public class DownloadStatusRecordHelper extends BaseDbHelper<DownloadStatusRecord, DownloadStatusRecordDao> {
  private static volatile DownloadStatusRecordHelper sInstance;

  public static DownloadStatusRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (DownloadStatusRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new DownloadStatusRecordHelper();
        }
      }
    }
    return sInstance;
  }

  /**
   * Copies field by field into a new object instead of saving source itself. Only book_id and the
   * seven progress fields are copied, so any other field of the saved record keeps its default.
   */
  public void create(DownloadStatusRecord source) {
    DownloadStatusRecord record = new DownloadStatusRecord();
    record.book_id = source.getBook_id();
    record.curAllFileDownSize = source.getCurAllFileDownSize();
    record.totalDownPageCnt = source.getTotalDownPageCnt();
    record.totalChapterPage = source.getTotalChapterPage();
    record.curDownloadCnt = source.getCurDownloadCnt();
    record.curChapterIdx = source.getCurChapterIdx();
    record.curChapterCounter = source.getCurChapterCounter();
    record.currentDownloadStatus = source.getCurrentDownloadStatus();
    save(record);
  }

  public DownloadStatusRecord get(String bookId) {
    // When several rows share a book id, only the first one returned is used. No rows gives null.
    List<DownloadStatusRecord> records = getDao().queryBuilder().where(DownloadStatusRecordDao.Properties.Book_id.eq(bookId)).list();
    boolean empty = CollectionUtils.isEmpty(records);
    DownloadStatusRecord record = null;
    if (!empty)
      record = records.get(0);
    return record;
  }

  @Override
  public DownloadStatusRecordDao getDao() {
    return mDbHelper.getSession().getDownloadStatusRecordDao();
  }

  /**
   * The field is set on the caller's object before update writes it, so the caller's instance also
   * holds the new value afterwards.
   */
  public void updateCurAllFileDownSize(DownloadStatusRecord record, long curAllFileDownSize) {
    if (record == null) {
      return;
    }
    record.curAllFileDownSize = curAllFileDownSize;
    update(record);
  }

  /**
   * Ignores null, like every update method here. Otherwise it stores the new download count and
   * writes the record.
   */
  public void updateCurDownloadCnt(DownloadStatusRecord record, int curDownloadCnt) {
    if (record == null) {
      return;
    }
    record.curDownloadCnt = curDownloadCnt;
    update(record);
  }

  public void updateCurrentStatus(DownloadStatusRecord record, int currentDownloadStatus) {
    if (record == null) {
      return;
    }
    record.currentDownloadStatus = currentDownloadStatus;
    update(record);
  }

  /**
   * Changes five fields together and then writes the record once.
   */
  public void updateDownloadStatus(DownloadStatusRecord record, int totalDownPageCnt, int totalChapterPage, int curDownloadCnt, int curChapterIdx, int curChapterCounter) {
    if (record == null) {
      return;
    }
    record.totalDownPageCnt = totalDownPageCnt;
    record.totalChapterPage = totalChapterPage;
    record.curDownloadCnt = curDownloadCnt;
    record.curChapterIdx = curChapterIdx;
    record.curChapterCounter = curChapterCounter;
    update(record);
  }

  /**
   * Follows the same pattern, pairing the two page totals with the byte count in a single write.
   */
  public void updatePictureDownloadSize(DownloadStatusRecord record, int totalDownPageCnt, int totalChapterPage, long curAllFileDownSize) {
    if (record == null) {
      return;
    }
    record.totalDownPageCnt = totalDownPageCnt;
    record.totalChapterPage = totalChapterPage;
    record.curAllFileDownSize = curAllFileDownSize;
    update(record);
  }

  /**
   * Changes only the chapter page total, leaving the other progress fields as they are on the
   * object passed in.
   */
  public void updateTotalChapterPage(DownloadStatusRecord record, int totalChapterPage) {
    if (record == null) {
      return;
    }
    record.totalChapterPage = totalChapterPage;
    update(record);
  }

  public void updateTotalDownPageCnt(DownloadStatusRecord record, int totalDownPageCnt) {
    if (record == null) {
      return;
    }
    record.totalDownPageCnt = totalDownPageCnt;
    update(record);
  }
}
