/*
 * Handles taps on a recommended book's shelf button and toggles membership according to the local
 * read-record store. Adding is asynchronous: the book details are fetched, and AddShelfCallback,
 * which keeps this listener for its activity and button, completes the add. Removal happens at
 * once through the activity.
 */
package com.android.zhuishushenqi.module.unreachedbook;

import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.unreachbook.OptRecommendBook;
import com.ixlefen.AccountManager;
import com.ixlefen.BookApi;

public class RecommendClickListener implements View.OnClickListener {
   public final UnreachableBookInfoActivity activity;
   public final OptRecommendBook.OptRecommendBookBean bean;
   public final TextView shelfButton;

   public RecommendClickListener(UnreachableBookInfoActivity activity, OptRecommendBook.OptRecommendBookBean bean, TextView shelfButton) {
      this.activity = activity;
      this.bean = bean;
      this.shelfButton = shelfButton;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View view) {
      // A second tap within the window passed here is only tracked, and the shelf is not touched.
      if (AccountManager.isFastClick(2000L)) {
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      } else {
         String bookId = this.bean.get_id();
         String title = this.bean.getTitle();
         boolean onShelf;
         if (BookReadRecordHelper.getInstance().getOnShelf(bookId) != null) {
            onShelf = true;
         } else {
            onShelf = false;
         }

         if (!onShelf) {
            BookApi.fetchBookInfo(bookId, new AddShelfCallback(this));
         } else {
            this.activity.removeBookFromShelf(UnreachableBookInfoActivity.getShelfActivity(this.activity), bookId, title);
            // Removal flips the button right away, whereas the added state appears only after the
            // fetch succeeds.
            UnreachableBookInfoActivity.setShelfButtonStateOf(this.activity, this.shelfButton, false);
         }

         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
   }
}
