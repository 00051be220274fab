/*
 * Finishes adding a recommended book to the shelf after its details have been fetched for
 * RecommendClickListener. On success a local read record is created first, then the addition is
 * synced and a toast shown, and only then does the item's button switch to its added state.
 */
package com.android.zhuishushenqi.module.unreachedbook;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.ixlefen.ApiError;
import com.ixlefen.BookDataCallback;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.ToastUtil;

public class AddShelfCallback implements BookDataCallback<BookInfo> {
   public final RecommendClickListener clickListener;

   public AddShelfCallback(RecommendClickListener listener) {
      this.clickListener = listener;
   }

   @Override
   public void onGetDataSuccess(BookInfo info) {
      // Results that arrive after the page is finishing or destroyed are dropped, and a null book
      // does nothing, so the button keeps its old state.
      if (!UnreachableBookInfoActivity.getRecordActivity(this.clickListener.activity).isFinishing() && !UnreachableBookInfoActivity.getCheckActivity(this.clickListener.activity).isDestroyed()) {
         if (info != null) {
            BookReadRecordHelper.getInstance().create(info);
            BookSyncHelper.syncShelfAdd(UnreachableBookInfoActivity.getContextActivity(this.clickListener.activity), info.getId());
            ToastUtil.showToast("添加成功");
            UnreachableBookInfoActivity.setShelfButtonStateOf(this.clickListener.activity, this.clickListener.shelfButton, true);
         }
      }
   }

   @Override
   public void onGetDataFail(ApiError error) {
      ToastUtil.showToast("添加失败");
   }
}
