/*
 * Removes books from the shelf, either one item at a time or as a batch. Single-item deletion
 * depends on what backs a BookShelfItem: a read record, a local book file, or a type-5 net record.
 * Batch deletion runs inside an RxJava Completable with two separate database transactions, then
 * does shelf sync and cleanup. It ends by completing or by reporting how many deletions succeeded
 * and failed. Deleting cache and toc files starts new threads and does not wait for them. EventBus
 * store events tell listeners that the shelf changed.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookNetReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.model.event.FormBookListSynEvent;
import com.sollalix.zhuishushenqi.event.BookShelfRefreshEvent;
import com.sollalix.zhuishushenqi.model.TxtFileObject;

import io.reactivex.Completable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BookDeleteHelper {

  /**
   * Each name is appended directly to bookDir, so bookDir must end with a separator. An empty list
   * returns at once, blank names are skipped, and one exception stops the remaining deletions.
   */
  public static void deleteBookFiles(String bookDir, List<String> folderNames) {
    if (CollectionUtils.isEmpty(folderNames)) {
      return;
    }
    try {
      for (String s : folderNames) {
        if (TextUtils.isEmpty(s)) {
          continue;
        }
        String url = bookDir + s;
        StorageUtils.deleteDirectory(url);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger4.logDebug("batchDeleteCartoonBookFile", "failed");
    }
  }

  /**
   * The database row goes first and the sync event is posted before the toc file is deleted on a
   * background thread.
   */
  public static void deleteBookFile(BookFile file) {
    TxtFileObject.delete(file);
    EventBus.getStore().post(new BookSyncEvent());
    deleteBookLocalFile(file.getFilePath());
  }

  public static void deleteReadRecord(BookReadRecord record, boolean deleteCache) {
    String bookId = record.getBookId();

    try {
      // If this fails, the exception is only printed and no removal events are posted. The cache
      // is still deleted when deleteCache is true.
      BookReadRecordHelper.getInstance().delete(bookId);
      onBookRecordRemoved(bookId);
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (deleteCache) {
      deleteBookCache(bookId);
    }

  }

  /**
   * Runs on a new thread with no completion signal, so callers cannot tell when the cache is gone.
   */
  public static void deleteBookCache(final String bookId) {
    (new Thread() {
      public void run() {
        StorageUtils.deleteCacheDir(bookId);
      }
    }).start();
  }

  public static void deleteBookLocalFile(final String filePath) {
    (new Thread() {
      public void run() {
        try {
          String fileName = FileNameHelper.getFileName(filePath);
          StorageUtils.deleteFile(AppConstants.baseDir + AppConstants.txtTocDir + fileName);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }

      }
    }).start();
  }

  public static Completable deleteBooksBatch(List<BookShelfItem> items, boolean delete) {
    // Nothing runs until the Completable is subscribed, and the work then runs on the subscriber's
    // thread or scheduler.
    return Completable.create((emitter) -> {
      List bookIds = new ArrayList();
      List recommendList = new ArrayList();
      List picBookIds = new ArrayList(5);
      List files = new ArrayList(5);
      new ArrayList(5);
      // Items with a read record and a non-empty bookId go to bookIds, and local-file items go to
      // files. Items with neither still count in items.size() in the failure message.
      for (BookShelfItem item : items) {
        if (item.getReadRecord() != null && !TextUtils.isEmpty(item.getReadRecord().getBookId())) {
          String bookId = item.getReadRecord().getBookId();
          if (item.isPictureContent()) {
            picBookIds.add(bookId);
          }

          if (item.isRecommended()) {
            recommendList.add(bookId);
          }

          bookIds.add(bookId);
          SensorsBookInfoHelper.reportRemoveFromShelf(item.getReadRecord().getBookId(), item.getReadRecord().getTitle(), "书籍批量管理");
          continue;
        }
        if (item.getBookFile() != null) {
          files.add(item.getBookFile().getFilePath());
          SensorsBookInfoHelper.reportRemoveFromShelf(null, item.getBookFile().getName(), "书籍批量管理");
        }
      }

      String[] idArray = (String[])bookIds.toArray(new String[0]);
      // Records and files are committed in separate transactions, so one can succeed while the
      // other fails.
      boolean recordsDeleted =
          DBHelper.getInstance().doThingsInTransaction(new Callable<Boolean>() {
            public Boolean call() throws Exception {
              BookReadRecordHelper.getInstance().deleteBooks(idArray);
              BookDeleteHelper.removeBooksFromShelf(idArray);
              return true;
            }
          });
      boolean filesDeleted =
          DBHelper.getInstance().doThingsInTransaction(new Callable<Boolean>() {
            public Boolean call() throws Exception {
              TxtFileObject.delete(files);
              return true;
            }
          });
      // Follow-up sync and cleanup happen only when the record transaction succeeded. Exceptions
      // here are printed and do not change the result.
      if (recordsDeleted) {
        try {
          BookSyncHelper.syncShelfRemoveAll(idArray);
          BookshelfRecordManager.getInstance().removeBookRecords(idArray);
          if (delete) {
            // The separator is added because deleteBookFiles concatenates the folder names
            // directly.
            BookDeleteHelper.deleteBookFiles(AppConstants.chapterDir + File.separator, bookIds);
          }

          ReadRecordUpdater.updateRecords(idArray, 3, System.currentTimeMillis());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      if (filesDeleted && recordsDeleted) {
        emitter.onComplete();
      } else {
        try {
          // Example: 6 items, 3 records deleted, 2 files failed, and 1 item in neither list.
          // deletedCount is 3 and the message reports 3 deleted and 3 failed.
          long deletedCount = (long)(recordsDeleted ? bookIds.size() : 0) + (long)(filesDeleted ? files.size() : 0);
          emitter.onError(new Throwable((deletedCount > 0L ? "成功删除" + deletedCount + "本书  " : "") + (items.size() - deletedCount) + "本书删除失败"));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * An empty list gives false. Otherwise the result is true only if every item has a book file or
   * is type 2.
   */
  public static boolean isAllLocalBooks(List<BookShelfItem> recommendBooks) {
    if (CollectionUtils.isEmpty(recommendBooks)) {
      return false;
    } else {
      boolean isAllLocal = true;

      for (BookShelfItem item : recommendBooks) {
        isAllLocal &= item.getBookFile() != null || item.getType() == 2;
      }

      return isAllLocal;
    }
  }

  public static boolean isPictureBook(BookShelfItem item) {
    BookReadRecord record = item.getReadRecord();
    return record != null && "picture"
        .equals(record.getContentType());
  }

  /**
   * An empty bid still goes to unsubscribe and to sync, but the list event then carries an empty
   * list.
   */
  public static void onBookRecordRemoved(String bid) {
    List<String> bookList = new ArrayList<>();
    if (!TextUtils.isEmpty(bid)) {
      bookList.add(bid);
    }

    EventBus.getStore().post(new BookSyncEvent());
    Logger4.logInfo("jiaEEE","enter onBookRecordRemoved");
    ManagerProvider.getDataManager().unsubscribeBook(bid);

    EventBus.getStore().post(new BookShelfRefreshEvent());
    BookSyncHelper.syncShelfRemove(GlobalConfig.getInstance().getContext(), bid);
    EventBus.getStore().post(new FormBookListSynEvent(bookList));
  }

  public static void deleteItem(BookShelfItem item) {
    deleteItemOptionally(item, true);
  }

  /**
   * Checks run in priority order: read record, then book file, then type 5. deleteFile only
   * matters for read records, and any other item is ignored.
   */
  public static void deleteItemOptionally(BookShelfItem item, boolean deleteFile) {
    if (item.getReadRecord() != null) {
      deleteReadRecord(item.getReadRecord(), deleteFile);
    } else if (item.getBookFile() != null) {
      deleteBookFile(item.getBookFile());
    } else if (item.getType() == 5) {
      BookNetReadRecordHelper.getInstance().delete(item.getNetReadRecord().getLastChapterUrl());
      EventBus.getStore().post(new BookSyncEvent());
    }

  }

  public static void removeBooksFromShelf(String[] bookIds) {
    ManagerProvider.getDataManager().unsubscribeBooks(bookIds);
  }

}
