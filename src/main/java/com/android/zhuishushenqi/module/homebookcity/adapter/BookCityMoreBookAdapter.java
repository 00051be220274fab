/*
 * Binds each book of a book-city list to a single-book row and reports views and clicks with the
 * page, position and column context that the owner sets through the setters. Tapping a row opens
 * the book detail page, and tapping the row's read button opens the reader directly. Both paths
 * report the click first and then start the next screen.
 */
package com.android.zhuishushenqi.module.homebookcity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleBookView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.ixlefen.OnReadButtonClickListener;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.BookCityUtils;
import com.zhuishushenqi.R;

import java.util.List;

public class BookCityMoreBookAdapter extends
    ZSBaseQuickAdapter<BookCityBookBean, BaseViewHolder> implements
    OnReadButtonClickListener {

  /**
   * Passed to the load tracker when the reader opens; false until setFromCache is called.
   */
  public boolean fromCache;
  public String sourcePage;
  public String subtitle;
  public int columnIndex;
  public String sourcePosition;

  public BookCityMoreBookAdapter(@Nullable List<BookCityBookBean> data) {
    super(R.layout.book_city_more_book_recycler_item, data);
  }

  @Override
  public void onReadButtonClick(View view, BookCityBookBean bookBean, int position) {
    // The click is reported before conversion, so it is recorded even when the book cannot become
    // a BookInfo and nothing opens.
    BookExposureTracker.reportBookDecoratorSensors(sourcePage, sourcePosition, position,
        Boolean.TRUE, bookBean);
    BookInfo bookInfo = BookCityUtils.toBookInfo(bookBean);
    if (bookInfo == null) {
      return;
    }
    // The reader parameters are built with the fixed argument 2, and the reader is started from
    // mContext, which must be an Activity here.
    ReaderOtherIntentParam intentParam = ReaderOtherIntentParam
        .newInstance(2);
    ReaderLauncher.with((Activity) mContext, intentParam)
        .openBook(bookInfo);
    // Runs only after the reader was asked to open, keyed by the converted book's id.
    BookCityExposureTracker.getInstance().onLoadFinished(bookInfo.getId(), fromCache, sourcePage);
  }

  @Override
  public void bindItem(BaseViewHolder helper, BookCityBookBean item, int position) {
    // The row layout's root view must be a BookCitySingleBookView, or this cast fails.
    BookCitySingleBookView singleBookView = (BookCitySingleBookView) helper.itemView;
    singleBookView.bindBook(item, subtitle, columnIndex, position);
    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        String bookId = item.get_id();
        // Rows without an id stay tappable but open nothing; only the generic click tracking still
        // runs.
        if (!TextUtils.isEmpty(bookId)) {
          BookExposureTracker
              .reportBookDecoratorSensors(sourcePage, sourcePosition, position, true,
                  item);
          Intent intent = NewBookInfoActivity.createIntent(mContext, bookId);
          BookCityExposureTracker.getInstance().attachSourceString(intent, sourcePage,
              sourcePosition, position);
          mContext.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    // The adapter itself handles read-button taps, which arrive in onReadButtonClick with the
    // bound book and position.
    singleBookView.setOnReadButtonClickListener(this);
    // Exposure is reported on every bind, so a row scrolled back into view is reported again; the
    // direct-book call passes the fixed value "1".
    BookCityExposureTracker.getInstance()
        .exposeDirectBook(sourcePage, sourcePosition, position, "1", item);
    BookExposureTracker.reportContextBookExposure(mContext, sourcePage, sourcePosition, position,
        item);
  }

  public void setFromCache(boolean fromCache) {
    this.fromCache = fromCache;
  }

  public void setSourcePosition(String sourcePosition) {
    this.sourcePosition = sourcePosition;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setColumnIndex(int columnIndex) {
    this.columnIndex = columnIndex;
  }

  public void setSourcePage(String sourcePage) {
    this.sourcePage = sourcePage;
  }
}
