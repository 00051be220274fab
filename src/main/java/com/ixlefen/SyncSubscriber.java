/*
 * Receives the server's reply to a shelf or feed change and, when the result is ok, runs
 * SyncLocalTask on BackgroundExecutor. It holds the book ids, token and account-info flag captured
 * by BookShelfSyncHelper.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.SyncUploadResult;

public class SyncSubscriber extends NormalSubscriber<SyncUploadResult> {

  public final BookShelfSyncHelper helper;
  public final String[] bookIds;
  public final String token;
  public final boolean addAccountInfo;
  public SyncSubscriber(BookShelfSyncHelper bookShelfSyncHelper, String[] strings, String token, boolean addToInfo) {
    this.helper = bookShelfSyncHelper;
    bookIds = strings;
    this.token = token;
    addAccountInfo = addToInfo;
  }
  @Override
  public void onSuccess(SyncUploadResult uploadResult) {
    try {
      // A null reply schedules nothing.
      if (uploadResult == null) {
        return;
      }
      if (uploadResult.isOk()) {
        BackgroundExecutor.getExecutor().execute(new SyncLocalTask(this));
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * On failure no local task is scheduled, so the books are not marked as synced.
   */
  @Override
  public void onError(ErrorType errorType, String errorMsg) {

  }
}
