/*
 * Links the local book scanner to a view. startScan registers this presenter as the scanner's
 * listener, and onBookScanned and onScanFinished pass each result to the view and post a
 * LocalBookScanProgressEvent, whose flag is true only for the finished call. Sort choices are
 * saved in ConfigManager before lists are reloaded from the scanner. importBooksToShelf saves the
 * chosen files and posts a sync event, and detachView clears the scanner instance.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.model.event.LocalBookScanProgressEvent;
import com.android.zhuishushenqi.module.localbook.TxtFileWrapper;
import com.android.zhuishushenqi.module.localbook.rule.LocalBookRuleFactory;
import com.sollalix.zhuishushenqi.model.TxtFileObject;

import java.util.Date;
import java.util.List;

public class LocalBookScanPresenter extends BaseViewPresenter<LocalBookView> implements PresenterContract {

  public LocalBookScanner scanner = LocalBookScanner.getInstance();

  public void importBooksToShelf(List<BookFile> files) {
    Logger2.debug("importBookToShelf", FileHelper.describeFiles(files));
    // Null or empty input returns right after logging, so no save happens and no sync event is
    // posted.
    if (files == null || files.size() == 0) {
      return;
    }
    for (BookFile file : files) {
      // Each file gets the current time as its update stamp before the batch is saved.
      file.setUpdated(new Date());
    }
    TxtFileObject.saveTxtFiles(files);
    EventBus.getStore().post(new BookSyncEvent());
  }

  @Override
  public void detachView() {
    super.detachView();
    scanner.clearInstance();
  }

  /**
   * 扫描完一本书的回调。
   *
   * @param file  TXT文件对象。
   * @param count 扫描计数
   */
  public void onBookScanned(TxtFileWrapper file, int count) {
    view.onFileFound(file, count);
    EventBus.getStore().post(new LocalBookScanProgressEvent(count, false));
  }

  /**
   * 扫描完成回调。
   *
   * @param count 扫描文件总数
   */
  public void onScanFinished(int count) {
    view.onScanFinished(count);
    EventBus.getStore().post(new LocalBookScanProgressEvent(count, true));
  }

  /**
   * 更新筛选提示
   * @param filterCondition
   */
  public void setSizeFilter(long filterCondition) {
    view.onScanProgress(filterCondition);
  }


  /**
   * 刷新视图。
   */
  public void refreshView(){
    view.onScanStarted();
  }

  /**
   * 开始扫描。
   */
  public void startScan() {
    // The listener, registry and file list are reset before scanning, so files from an earlier
    // scan are dropped.
    scanner.setListener(this);
    LocalBookRegistry.init();
    scanner.clearFiles();
    scanner.startScan();
  }

  /**
   * 按排序方式排序。
   * @param sortOrderType 排序方式
   */
  public void sortBooks(int sortOrderType) {
    final ConfigManager preferences = ConfigManager.getInstance();
    preferences.putInt("KEY_CONDITION_ORDER_TYPE", sortOrderType);
    List<TxtFileWrapper> files = scanner.getSortedFiles(sortOrderType);
    final int count = CollectionUtils.isEmpty(files) ? 0 : files.size();
    view.onListLoaded(files, count);
  }

  public void stopScan() {
    scanner.stopScan();
  }

  /**
   * 按照文本文件大小排序。
   * @param condition 条件
   */
  public void sortBySize(long condition) {
    // The new size is compared with the stored threshold, which is the 100K item by default. An
    // equal value does nothing, a larger one filters the files already found, and a smaller one
    // starts a full rescan.
    final long defaultCondition = ConfigManager.getInstance().getLong("KEY_CONDITION_SORT_SIZE", LocalBookRuleFactory.SizeRuleItem.ITEM_100K.getSize());
    if(condition == defaultCondition){
      return;
    }
    ConfigManager.getInstance().putLong("KEY_CONDITION_SORT_SIZE", condition);
    if (condition > defaultCondition) {
      List<TxtFileWrapper> files = scanner.getSortedFilesLargerThan(condition);
      view.onListLoaded(files, CollectionUtils.isEmpty(files) ? 0 : files.size());
    } else {
      startScan();
    }
  }
}
